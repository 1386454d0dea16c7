/*
 * Hands one paged performance-survey-responses result back to the code that made the request.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.PerformanceSurveyResponsesPaginated

/**
 * onSuccess receives one page of survey responses; onError carries no reason.
 */
interface GetPerformanceSurveyResponsesCallback {
    fun onSuccess(responsesPaginated: PerformanceSurveyResponsesPaginated)
    fun onError()
}

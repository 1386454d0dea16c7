/*
 * Delivers a paginated result on success, while onError passes no failure details to implementers.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.PendingPerformanceSurveyResponsesPaginated

interface GetPendingPerformanceSurveyResponsesCallback {
    fun onSuccess(responses: PendingPerformanceSurveyResponsesPaginated)
    fun onError()
}

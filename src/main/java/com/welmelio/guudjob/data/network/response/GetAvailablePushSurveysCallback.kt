/*
 * Hands the result of the push-survey fetch back to the code that started it.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.PushSurvey

/**
 * onSuccess receives the push surveys available to the user; onError carries no reason.
 */
interface GetAvailablePushSurveysCallback {
    fun onSuccess(pushSurveys: List<PushSurvey>)
    fun onError()
}

package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PushSurveyEntity

/**
 * Main class (object) for Get Available Push Surveys response
 */
data class GetAvailablePushSurveysNetworkResponse(
                val pushSurveys: List<PushSurveyEntity>?
)

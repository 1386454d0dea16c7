/*
 * Pairs a nullable survey count with a nullable list of surveys.
 */
package com.welmelio.guudjob.data.network.response

data class GetPerformanceSurveysNetworkResponse(
    val surveysCount: Int?,
    val surveys: List<SurveyEntity>?
)

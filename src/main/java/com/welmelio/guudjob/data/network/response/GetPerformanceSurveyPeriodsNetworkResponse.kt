/*
 * Wraps a nullable list of survey period entities.
 */
package com.welmelio.guudjob.data.network.response

data class GetPerformanceSurveyPeriodsNetworkResponse(
    val surveyPeriods: List<SurveyPeriodEntity>?
)

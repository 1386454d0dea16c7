/*
 * Wraps a nullable list of saved draft survey answer entities.
 */
package com.welmelio.guudjob.data.network.response

data class GetPerformanceSurveyDraftAnswersNetworkResponse(
    val answers: List<SurveyAnswerEntity>?
)

/*
 * Holds a status plus ids of the next block and the survey response, all defaulting to null.
 */
package com.welmelio.guudjob.data.network.response

data class CreatePerformanceSurveyBlockAnswersResponse(
    val status: Int? = null,
    val nextBlockId: String? = null,
    val surveyResponseId: String? = null
)

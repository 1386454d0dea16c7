/*
 * Holds a push-survey block result: status, next block id and response id, all defaulting to null.
 */
package com.welmelio.guudjob.data.network.response

data class CreatePushSurveyBlockAnswersResponse(
    val status: Int? = null,
    val nextBlockId: String? = null,
    val surveyResponseId: String? = null,
)

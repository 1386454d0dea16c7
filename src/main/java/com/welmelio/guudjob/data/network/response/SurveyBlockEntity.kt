/*
 * One survey block with text fields, its questions, a nextBlockId link and a finishTheSurvey flag,
 * all nullable.
 */
package com.welmelio.guudjob.data.network.response

data class SurveyBlockEntity(
    val id: String?,
    val name: String?,
    val description: String?,
    val anonymousMessage: String?,
    val nextBlockId: String?,
    val questions: List<BlockQuestionEntity>?,
    val finishTheSurvey: Boolean?
)

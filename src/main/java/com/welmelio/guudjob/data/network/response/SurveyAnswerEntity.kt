/*
 * One answer, tied to its question by questionId; every field may be null.
 */
package com.welmelio.guudjob.data.network.response

data class SurveyAnswerEntity(
    val id: String?,
    val questionId: String?,
    val content: String?
)

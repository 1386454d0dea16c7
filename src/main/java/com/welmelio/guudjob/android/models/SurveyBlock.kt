/*
 * Models a survey block and gathers its usable question responses.
 */
package com.welmelio.guudjob.android.models

class SurveyBlock(
        val id: String,
        val name: String,
        val description: String,
        val anonymousMessage: String?,
        val nextBlockId: String?,
        val questions: MutableList<BlockQuestion>?,
        val finishTheSurvey: Boolean
) {

    /**
     * Keeps only responses passing valid(), in question order; null questions gives an empty list.
     */
    fun questionResponses(): List<BlockQuestionResponse> =
            this.questions?.mapNotNull {
                if (it.questionResponse.valid()) it.questionResponse else null
            } ?: listOf()
}

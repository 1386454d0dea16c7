/*
 * Survey question that lazily builds its response object and a display title.
 */
package com.welmelio.guudjob.android.models

data class BlockQuestion(
        val id: String,
        val questionType: BlockQuestionType,
        val title: String,
        val description: String,
        val required: Boolean,
        val image: Avatar?,
        val options: List<BlockQuestionOption>,
        val multiple: Boolean,
        val minChoices: Int?,
        val maxChoices: Int?,
        val answer: String?,
        @Transient var parentQuestionId: String? = null)
{
    /**
     * Built on first access. A null answer becomes "" and the selection set starts empty.
     */
    val questionResponse: BlockQuestionResponse by lazy { BlockQuestionResponse(this.id, this.answer ?: "", mutableSetOf(), "", title, questionType, multiple) }

    /**
     * A required title "Age" becomes "Age *".
     */
    val titleWithRequired: String by lazy { title + if (required) " *" else "" }
}

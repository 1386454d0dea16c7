/*
 * Holds a user's answer to one block question, as single text or a set of texts, along with
 * details of the question.
 */
package com.welmelio.guudjob.android.models

import com.google.gson.annotations.Expose
import java.io.Serializable

data class BlockQuestionResponse(
    var questionId: String,
    var content: String,
    var contentMultiple: MutableSet<String> = mutableSetOf(),
    @Expose var questionContent: String? = null,
    @Expose var questionTitle: String? = null,
    @Expose var questionType: BlockQuestionType? = null,
    @Expose var questionMultiple: Boolean = false): Serializable {

    /**
     * True when questionId has non-blank text and either content is non-blank or contentMultiple
     * is not empty, so blank content with the set {"a"} counts as valid.
     */
    fun valid(): Boolean {
        return !questionId.isBlank() && (!content.isBlank() || !contentMultiple.isEmpty())
    }
}

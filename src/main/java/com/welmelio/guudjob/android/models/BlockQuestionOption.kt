/*
 * Holds one answer option of a block question, shown by its content text.
 */
package com.welmelio.guudjob.android.models

data class BlockQuestionOption(val id: String, val content: String, val description: String?, val hasQuestionToShow: Boolean) {

    override fun toString(): String {
        return content
    }
}

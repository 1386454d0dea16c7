/*
 * Describes an option by nullable id, content, description and a has-question-to-show flag.
 */
package com.welmelio.guudjob.data.network.response

data class OptionEntity(
        val id: String?,
        val content: String?,
        val description: String?,
        val hasQuestionToShow: Boolean?
)

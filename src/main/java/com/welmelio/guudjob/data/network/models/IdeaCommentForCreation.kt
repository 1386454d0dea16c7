/*
 * Wraps a SimpleIdeaComment; the secondary constructor builds it from plain text.
 */
package com.welmelio.guudjob.data.network.models

data class IdeaCommentForCreation(
    val ideaComment: SimpleIdeaComment
) {
    constructor(commentString: String): this(
        ideaComment = SimpleIdeaComment(comment = commentString)
    )
}

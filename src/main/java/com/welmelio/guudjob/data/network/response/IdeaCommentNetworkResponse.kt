/*
 * Wraps a single idea comment entity in a field that may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.IdeaCommentEntity

data class IdeaCommentNetworkResponse(
    val ideaComment: IdeaCommentEntity?
)

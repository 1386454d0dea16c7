/*
 * Holds the number of likes and the current user's own like id.
 */
package com.welmelio.guudjob.android.restV1.entity

data class LikesInfoEntity(
        val myLikeId: String?,
        val likesCount: Int?
)

/*
 * Carries likes information for a rating; likesInfo is nullable and may be missing.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.LikesInfoEntity

data class LikeRatingResponse(
        val likesInfo: LikesInfoEntity?
)

/*
 * Wraps a single nullable internal rating; callers must null-check it.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity

data class CreateInternalRatingResponse(
    val internalRating: InternalRatingEntity?
)

/*
 * Wraps one nullable open rating, stored in the field voidRate.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity

data class CreateOpenRatingResponse(
    val voidRate: OpenRatingEntity?
)

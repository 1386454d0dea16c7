/*
 * Pairs a nullable open rating (voidRate) with its nullable rating-detail configuration; either
 * may be absent.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

data class GetOpenRatingResponse(
    val voidRate: OpenRatingEntity?,
    val voidRateConfiguration: RatingDetailConfigurationEntity?
)

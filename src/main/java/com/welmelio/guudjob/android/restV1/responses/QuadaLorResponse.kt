/*
 * Holds a nullable list of open rating entities in voidRates, plus the members inherited from
 * PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity

data class QuadaLorResponse(
    val voidRates: List<OpenRatingEntity>?
) : PaginationResponse()

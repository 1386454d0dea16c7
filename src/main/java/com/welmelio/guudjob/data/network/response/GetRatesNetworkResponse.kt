/*
 * Holds a page of regular ratings along with its pagination data, and both fields are nullable.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity

data class GetRatesNetworkResponse(
    val rates: ArrayList<RegularRatingEntity>?,
    val pagination: PaginationEntity?
)

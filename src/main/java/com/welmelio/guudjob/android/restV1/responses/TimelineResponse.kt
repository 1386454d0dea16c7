/*
 * Wraps a nullable list of timeline rating items and inherits the fields of PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.GenericRatingEntity

data class TimelineResponse(
    val timelineItems: List<GenericRatingEntity>?
) : PaginationResponse()

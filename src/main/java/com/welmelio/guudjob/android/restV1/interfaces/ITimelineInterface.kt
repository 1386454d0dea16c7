/*
 * Receives one page of rating items for a timeline, with a nullable next page number.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.GenericRatingEntity

interface ITimelineInterface : IRestInterface {
    fun onSuccess(items: List<GenericRatingEntity>, nextPage: Int?)
}

/*
 * Receiver told of a created open rating or that the rating limit was exceeded.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity

interface ICreateOpenRatingInterface : IRestInterface {
    fun onSuccess(rating: OpenRatingEntity)
    fun onMaxNumberOfRatingsExceeded()
}

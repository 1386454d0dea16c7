/*
 * Receiver that EditRegularRatingCallback calls with the non-null rate it checked.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.SimpleRatingEntity

interface IEditRegularRatingInterface : IRestInterface {
    fun onSuccess(entity: SimpleRatingEntity)
}

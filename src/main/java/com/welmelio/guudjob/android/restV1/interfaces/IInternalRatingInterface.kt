/*
 * Receiver that InternalRatingCallback calls with the rating it checked and a configuration that
 * may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRatingEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

interface IInternalRatingInterface : IRestInterface {
    fun onSuccess(entity: InternalRatingEntity, ratingDetailConfigurationEntity: RatingDetailConfigurationEntity?)
}

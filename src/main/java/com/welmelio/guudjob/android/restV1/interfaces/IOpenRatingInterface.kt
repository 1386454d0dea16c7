/*
 * Receives an open rating entity with its rating detail configuration; failures arrive through the
 * IRestInterface callbacks.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.OpenRatingEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

interface IOpenRatingInterface : IRestInterface {
    fun onSuccess(entity: OpenRatingEntity, ratingDetailConfigurationEntity: RatingDetailConfigurationEntity)
}

/*
 * Receives a group recognition entity and its rating detail configuration, and the configuration
 * may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.GroupalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

interface IPriteNorInterface : IRestInterface {
    fun onSuccess(acknowledgement: GroupalRecognitionEntity, ratingDetailConfiguration: RatingDetailConfigurationEntity?)
}

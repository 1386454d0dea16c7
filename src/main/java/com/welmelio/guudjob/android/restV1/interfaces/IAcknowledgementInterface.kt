/*
 * Receiver for one acknowledgement, given as an internal recognition entity plus a rating detail
 * configuration that may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

interface IAcknowledgementInterface : IRestInterface {
    fun onSuccess(acknowledgement: InternalRecognitionEntity, ratingDetailConfiguration: RatingDetailConfigurationEntity?)
}

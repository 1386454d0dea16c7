/*
 * Pairs a nullable group recognition with its nullable rating-detail configuration; either may be
 * absent, so callers check each.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.GroupalRecognitionEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity

data class PriteNorResponse(
    val groupalRecognition: GroupalRecognitionEntity?,
    val groupalRecognitionConfiguration: RatingDetailConfigurationEntity?
)

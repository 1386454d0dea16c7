/*
 * Receives a regular rating entity with two optional companions, an internal recognition survey
 * and a rating detail configuration, and either of them may be null.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity

interface IRegularRatingInterface : IRestInterface {
    fun onSuccess(entity: RegularRatingEntity, internalRecognitionSurveyEntity: InternalRecognitionSurveyEntity?, ratingDetailConfigurationEntity: RatingDetailConfigurationEntity?)
}

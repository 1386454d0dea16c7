/*
 * Carries one rating with its related survey and detail configuration, and inherits the fields of
 * PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.InternalRecognitionSurveyEntity
import com.welmelio.guudjob.android.restV1.entity.RatingDetailConfigurationEntity
import com.welmelio.guudjob.android.restV1.entity.RegularRatingEntity

/**
 * All three properties are nullable, so callers must handle each part being absent.
 */
data class RegularRatingResponse(
    val rate: RegularRatingEntity?,
    val survey: InternalRecognitionSurveyEntity?,
    val ratingConfiguration: RatingDetailConfigurationEntity?
) : PaginationResponse()

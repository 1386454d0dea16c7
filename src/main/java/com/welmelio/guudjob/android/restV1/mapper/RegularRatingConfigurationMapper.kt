/*
 * Assembles a RegularRatingConfiguration from its entity, handing the profile to ProfileMapper and
 * the visibility code to RatingModeMapper.transformRegular.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.RegularRatingConfiguration
import com.welmelio.guudjob.android.restV1.entity.RegularRatingConfigurationEntity

class RegularRatingConfigurationMapper() {

    @Throws(Exception::class)
    fun transform(configuration: RegularRatingConfigurationEntity) : RegularRatingConfiguration {
        // Visibility is required: null fails here and an unknown code fails in transformRegular; a
        // missing positiveReview becomes false.
        val visibility = configuration.ratingVisibilityType ?: throw Exception("missing rating visibility type")
        return RegularRatingConfiguration(
                profile = ProfileMapper().createFromRegularRatingConfiguration(configuration),
                ratingMode = RatingModeMapper().transformRegular(visibility),
                positiveReview = configuration.positiveReview ?: false
        )
    }
}

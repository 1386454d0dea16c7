/*
 * Builds an InternalRatingConfiguration from one entity, which supplies both the profile through
 * ProfileMapper and the rating mode through RatingModeMapper; a missing visibility type throws
 * before either mapper runs.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.InternalRatingConfiguration
import com.welmelio.guudjob.android.restV1.entity.InternalRatingConfigurationEntity

class InternalRatingConfigurationMapper {
    fun transform(configuration: InternalRatingConfigurationEntity): InternalRatingConfiguration {
        val ratingMode = configuration.ratingVisibilityType ?: throw Exception("missing rating visibility type")
        val profile = ProfileMapper().createFromInternalRatingConfiguration(configuration)
        return InternalRatingConfiguration(profile, RatingModeMapper().transformInternal(ratingMode))
    }

}

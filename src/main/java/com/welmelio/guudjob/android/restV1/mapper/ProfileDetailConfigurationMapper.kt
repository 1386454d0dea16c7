/*
 * Turns the profile detail display settings into a model in which every absent flag means false.
 */
package com.welmelio.guudjob.android.restV1.mapper

import com.welmelio.guudjob.android.models.ProfileDetailConfiguration
import com.welmelio.guudjob.android.restV1.entity.ProfileDetailConfigurationEntity

class ProfileDetailConfigurationMapper {

    fun transform(configuration: ProfileDetailConfigurationEntity): ProfileDetailConfiguration {
        val canShowPublicRating = configuration.canShowPublicRatings ?: false
        val canShowInternalRatings = configuration.canShowInternalRatings ?: false
        val canShowInternalRecognition = configuration.canShowInternalRecognitions ?: false
        // The entity's canShowProfileProgress value feeds the progress bar flag.
        val canShowProgressBar = configuration.canShowProfileProgress ?: false
        val canShowPeldaNex = configuration.canShowPeldaNex ?: false
        // Ratings count as visible to the user only when visibilityForUser equals 1, so 0, 2 or
        // null all give false.
        val ratingsVisibleForUser = configuration.visibilityForUser == 1
        return ProfileDetailConfiguration(
            canShowPublicRating,
            canShowInternalRatings,
            canShowInternalRecognition,
            canShowProgressBar,
            canShowPeldaNex,
            ratingsVisibleForUser
        )
    }
}

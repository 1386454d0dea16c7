/*
 * Carries one rating result as nullable fields; the profile and response stay private and are read
 * only through the two RatingEntity overrides.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RegularRatingEntity(
    private val ratedProfile: ProfileEntity?,
    private val ratingResponse: ResponseEntity?,
    val externalRatingProvider: ExternalRatingProviderEntity?,
    val canShowCreateProfile: Boolean?
) : RatingEntity() {

    override fun getParsedProfile(): ProfileEntity? {
        return ratedProfile
    }

    override fun getResponse(): ResponseEntity? {
        return ratingResponse
    }
}

/*
 * Holds a rating configuration read from JSON by Gson: the user, job and company it concerns, a
 * share link and the current user's own rating id.
 */
package com.welmelio.guudjob.android.restV1.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each JSON key to a differently named property, so "id" fills profileId and
 * "url_to_share" fills link.
 */
data class InternalRatingConfigurationEntity(
        @SerializedName("id") val profileId: String?,
        @SerializedName("user") val user: UserEntity?,
        @SerializedName("job") val job: JobEntity?,
        @SerializedName("company") val company: CompanyEntity?,
        @SerializedName("url_to_share") val link: String?,
        @SerializedName("my_internal_rate_id") val internalCurrentUserRatingId: String?,
        @SerializedName("rating_visibility_type") val ratingVisibilityType: Int?
)

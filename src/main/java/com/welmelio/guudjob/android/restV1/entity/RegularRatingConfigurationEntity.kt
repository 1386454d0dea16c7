/*
 * Regular-rating configuration read by Gson: a profile's user, job and company, a share link, the
 * current user's rating id and visibility settings.
 */
package com.welmelio.guudjob.android.restV1.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from its quoted JSON key, for example url_to_share into link, so a key
 * that does not match the payload leaves its property null.
 */
data class RegularRatingConfigurationEntity(@SerializedName("id") val profileId: String?,
                                            @SerializedName("user") val user: UserEntity?,
                                            @SerializedName("job") val job: JobEntity?,
                                            @SerializedName("company") val company: CompanyEntity?,
                                            @SerializedName("url_to_share") val link: String?,
                                            @SerializedName("my_rate_id") val externalCurrentUserRatingId: String?,
                                            @SerializedName("rating_visibility_type") val ratingVisibilityType: Int?,
                                            @SerializedName("positive_review") val positiveReview: Boolean?)

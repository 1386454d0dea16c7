/*
 * Gson maps the REST API's profile JSON onto this class. Every property is nullable, so keys
 * missing from the JSON come back as null. Several JSON keys feed differently named properties:
 * "section" fills a department and "url_to_share" fills link.
 */
package com.welmelio.guudjob.android.restV1.entity

import com.google.gson.annotations.SerializedName

/**
 * External and internal ratings each keep their own average, own-rating id and count; rates_count
 * is stored apart from both.
 */
data class ProfileEntity(
    @SerializedName("id") val id: String?,
    @SerializedName("user") val user: UserEntity?,
    @SerializedName("job") val job: JobEntity?,
    @SerializedName("company") val company: CompanyEntity?,
    @SerializedName("section") val section: DepartmentEntity?,
    @SerializedName("price") val price: Double?,
    @SerializedName("avatar") val avatar: AvatarEntity?,
    @SerializedName("address") val address: AddressEntity?,
    @SerializedName("description") val description: String?,
    @SerializedName("url_to_share") val link: String?,
    @SerializedName("avg_rate") val externalAverageRating: Double?,
    @SerializedName("my_rate_id") val externalCurrentUserRatingId: String?,
    @SerializedName("total_rates") val externalRatingCount: Int?,
    @SerializedName("avg_internal_rating") val internalAverageRating: Double?,
    @SerializedName("my_internal_rate_id") val internalCurrentUserRatingId: String?,
    @SerializedName("internal_ratings_count") val internalRatingCount: Int?,
    @SerializedName("rates_count") val ratingCount: Int?,
    @SerializedName("internal_recognitions_count") val internalRecognitionsCount: Int?
)

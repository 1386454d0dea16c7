package com.welmelio.guudjob.android.restV1.entity

import ud.c_2

/**
 * Every field is nullable, so callers must handle any of them being null. Some property names
 * differ from their quoted keys, for example link pairs with "url_to_share". The external,
 * internal and overall rating counts are three separate fields.
 */
data class ProfileEntity(
    @c_2("id") val id: String?,
    @c_2("user") val user: UserEntity?,
    @c_2("job") val job: JobEntity?,
    @c_2("company") val company: CompanyEntity?,
    @c_2("section") val section: DepartmentEntity?,
    @c_2("price") val price: Double?,
    @c_2("avatar") val avatar: AvatarEntity?,
    @c_2("address") val address: AddressEntity?,
    @c_2("description") val description: String?,
    @c_2("url_to_share") val link: String?,
    @c_2("avg_rate") val externalAverageRating: Double?,
    @c_2("my_rate_id") val externalCurrentUserRatingId: String?,
    @c_2("total_rates") val externalRatingCount: Int?,
    @c_2("avg_internal_rating") val internalAverageRating: Double?,
    @c_2("my_internal_rate_id") val internalCurrentUserRatingId: String?,
    @c_2("internal_ratings_count") val internalRatingCount: Int?,
    @c_2("rates_count") val ratingCount: Int?,
    @c_2("internal_recognitions_count") val internalRecognitionsCount: Int?
)

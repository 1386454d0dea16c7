/*
 * Holds one user search result: name fields, job and company names, avatar, address, and a rating
 * average with its count, all of which may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class UserSearchResultEntity(
    val userId: String?,
    val userAvatar: AvatarEntity?,
    val userName: String?,
    val userSurname: String?,
    val jobName: String?,
    val companyName: String?,
    val profileAvg: Double?,
    val profileRatingsCount: Int?,
    val address: AddressEntity?,
)

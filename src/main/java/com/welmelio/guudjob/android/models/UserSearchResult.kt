/*
 * One user found by a search; picture, job, company, rating and distance may be null.
 */
package com.welmelio.guudjob.android.models

data class UserSearchResult(
    val userId: String,
    val userPicture: String?,
    val userName: String,
    val jobName: String?,
    val companyName: String?,
    val ratingAverage: Double?,
    val ratingCount: Int?,
    val distanceInMeters: Int?,
)

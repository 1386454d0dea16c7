package com.welmelio.guudjob.android.models

/**
 * One row of a company search: a registered company or a place. Distance, picture and rating
 * values are null when unknown.
 */
data class CompanySearchResult(val id: String,
                               val type: CompanyItemType,
                               val companyName: String,
                               val companyPicture: String?,
                               val companyAddress: String,
                               val latitude: Double,
                               val longitude: Double,
                               val distanceInMeters: Int?,
                               val ratingAverage: Double?,
                               val ratingCount: Int?)

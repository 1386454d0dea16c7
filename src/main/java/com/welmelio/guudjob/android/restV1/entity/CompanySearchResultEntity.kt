/*
 * Search-result company shape: avatar as URL string, fields all nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

data class CompanySearchResultEntity(
    val id: String?,
    val name: String?,
    val avatarUrl: String?,
    val address: AddressEntity?,
    val avgRate: Double?,
    val ratesCount: Int?)

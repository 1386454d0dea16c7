/*
 * Pairs a placeId and a name with a nested AddressEntity, each nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PlaceSearchResultEntity(
    val placeId: String?,
    val name: String?,
    val address: AddressEntity?
)

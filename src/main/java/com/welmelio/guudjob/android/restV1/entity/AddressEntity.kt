/*
 * Holds one address: its text fields are nullable, while latitude and longitude are non-null
 * Doubles.
 */
package com.welmelio.guudjob.android.restV1.entity

data class AddressEntity(
        val id: String?,
        val rawAddress: String?,
        val city: String?,
        val country: String?,
        val latitude: Double,
        val longitude: Double
)

/*
 * Immutable circular geofence: center coordinates, meter radius, millisecond loitering delay and
 * nullable expiry.
 */
package com.welmelio.guudjob.android.models

data class Geofence(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val loiteringInMs: Int,
    val expiresAt: Long?,
    val radiusInMeters: Int
)

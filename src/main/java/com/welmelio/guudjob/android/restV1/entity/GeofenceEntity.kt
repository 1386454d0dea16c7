/*
 * Describes a geofence whose coordinates and expiry are held as text, while radius and seconds
 * inside are integers.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class GeofenceEntity (
        @void val id: String?,
        @void val latitude: String?,
        @void val longitude: String?,
        @void val secondsInside: Int?,
        @void val expiresAt: String?,
        @void val radius: Int?
)

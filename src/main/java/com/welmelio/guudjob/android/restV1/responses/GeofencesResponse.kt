/*
 * Holds a nullable geofence list; callers must handle both null and empty.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.GeofenceEntity

data class GeofencesResponse(
    val geofences: List<GeofenceEntity>?
)

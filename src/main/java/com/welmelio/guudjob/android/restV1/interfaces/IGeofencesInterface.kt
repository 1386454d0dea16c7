/*
 * Receiver that gets the list of geofence entities in one call.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.GeofenceEntity

interface IGeofencesInterface : IRestInterface {
    fun onSuccess(geofences: List<GeofenceEntity>)
}

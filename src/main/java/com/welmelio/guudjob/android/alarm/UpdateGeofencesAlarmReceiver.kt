/*
 * On each broadcast, reads the device's last known location through the fused location client and,
 * if one is available, refreshes the geofences around that latitude and longitude. Control passes
 * from onReceive to an asynchronous task. Its success listener routes to handleLocation, and its
 * failure listener routes to error logging tagged with the class's simple name.
 */
package com.welmelio.guudjob.android.alarm

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import app.geofence.GeofenceUpdater
import app.support.ErrorLogger
import com.google.android.gms.location.LocationServices

class UpdateGeofencesAlarmReceiver: BroadcastReceiver() {
    private val tag = javaClass.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        // Without fine location permission the receiver returns at once, so no location is
        // requested and no geofences are refreshed.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return

        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnSuccessListener { location: Location? -> handleLocation(context, location)}
            .addOnFailureListener { e: java.lang.Exception -> handleFailure(e) }
    }

    private fun handleLocation(context: Context, location: Location?) {
        // lastLocation can deliver null, for example when no location is cached yet, and in that
        // case nothing is updated.
        if (location != null) updateGeofences(context, location)
    }

    private fun handleFailure(exception: Exception) {
        logError(exception)
    }

    private fun updateGeofences(context: Context, location: Location) {
        GeofenceUpdater(context).refreshGeofences(location.latitude, location.longitude)
    }

    private fun logError(e: Exception) {
        ErrorLogger.logError(tag, e)
    }
}

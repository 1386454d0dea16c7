/*
 * Handles geofence broadcasts and stops with a logged error on an error event, any transition
 * other than dwell, or a missing triggering location. Otherwise it sends the ids of the triggering
 * geofences, with the location's latitude, longitude and accuracy, to the repository. A failed
 * send is logged unless its error type is NETWORK.
 */
package com.welmelio.guudjob.android.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.GeofenceRepository
import com.google.android.gms.location.GeofencingEvent
import app.support.ErrorLogger
import app.errors.ErrorType

class GeofenceTransitionsReceiver : BroadcastReceiver() {

    private val logTag: String by lazy { javaClass.simpleName }

    private val geofenceClient: GeofenceRepository by lazy { GeofenceRepository() }

    /**
     * Network failures are dropped without logging, and every other error type is logged by name.
     */
    private fun reportTriggerError(errorType: ErrorType) {
        if (errorType == ErrorType.NETWORK) {
            return
        }

        ErrorLogger.instance.logError(logTag, Exception("unable to send triggered geofences: $errorType"))
    }


    override fun onReceive(context: Context, intent: Intent) {
        val event = GeofencingEvent.fromIntent(intent)

        if (event != null && event.hasError()) {
            ErrorLogger.instance.logError(logTag, Exception("geofence fired with error code ${event.errorCode}"))
            return
        }

        // A null event gives a null type, so it fails the dwell check below and is logged as
        // unexpected.
        val transitionType = event?.geofenceTransition

        // 4 is the dwell transition
        if (transitionType != 4) {
            ErrorLogger.instance.logError(logTag, Exception("unexpected transition type: $transitionType"))
            return
        }

        val triggeringGeofences = event?.triggeringGeofences

        if (event?.triggeringLocation == null) {
            ErrorLogger.instance.logError(logTag, NullPointerException("triggering location is null"))
            return
        }

        val geofenceRequestIds = triggeringGeofences!!.map { it.requestId }

        // Success needs no action; execute() starts the request only after both callbacks are
        // attached.
        geofenceClient.sendTriggeredGeofences(
            geofenceRequestIds,
            event.triggeringLocation!!.latitude,
            event.triggeringLocation!!.longitude,
            event.triggeringLocation!!.accuracy.toDouble()
        )
            .onSuccess { }
            .onError { reportTriggerError(it) }
            .execute()

    }

}

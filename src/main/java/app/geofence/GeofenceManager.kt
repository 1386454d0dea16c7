/*
 * Registers circular dwell geofences with Play services location, replacing whatever was
 * registered before under this class's pending intent. replaceGeofences first removes every
 * geofence tied to the shared broadcast PendingIntent, and only after that succeeds calls
 * addGeofences. addGeofences checks the fine and background location permissions, converts the
 * app's Geofence models through buildGeofenceList and submits them as one GeofencingRequest. The
 * same lazily created PendingIntent is used for both removal and registration, so transitions for
 * all of them reach GeofenceTransitionsReceiver. Failures in removal, registration or building a
 * single geofence are logged rather than thrown.
 */
package app.geofence

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.support.ErrorLogger
import com.welmelio.guudjob.android.geofence.GeofenceTransitionsReceiver
import com.welmelio.guudjob.android.models.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import java.util.Calendar

internal class GeofenceManager(context: Context) {
    /**
     * Application context, used for the permission checks so no activity is held.
     */
    private val appContext: Context = context.applicationContext
    private val logTag: String by lazy { javaClass.simpleName }

    /**
     * Created on first use, which is the first removal in replaceGeofences.
     */
    private val geofencingClient: GeofencingClient by lazy { LocationServices.getGeofencingClient(context) }

    // Pending intent for geofences. Mutable, as Play services fills the transition event into it.
    private val geofencePendingIntent: PendingIntent by lazy {
        // Request code 0 and a fixed Intent give back the same PendingIntent on every call, which
        // removeGeofences relies on to find earlier registrations.
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, GeofenceTransitionsReceiver::class.java),
            PendingIntent.FLAG_MUTABLE
        )
    }

    private fun buildGeofencingRequest(geofences: List<com.google.android.gms.location.Geofence>): GeofencingRequest {
        return GeofencingRequest.Builder().apply {
            // With the dwell initial trigger, a device already inside a fence gets an event once
            // it has stayed for the loitering delay, not only after a later entry.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
            addGeofences(geofences)
        }.build()
    }

    /**
     * Adds geofences when the fine and background location permissions are granted.
     */
    @SuppressLint("MissingPermission")
    private fun addGeofences(geofences: List<Geofence>) {
        // Both permissions are required; if either is missing nothing is registered, and when
        // called from replaceGeofences that leaves no geofences after the removal.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val realGeofences = buildGeofenceList(geofences)

        // GeofencingRequest.Builder rejects an empty list, so the call is skipped when the input
        // was empty or every model failed to build.
        if (realGeofences.isEmpty()) return

        geofencingClient.addGeofences(
            buildGeofencingRequest(realGeofences),
            geofencePendingIntent
        ).addOnFailureListener {
            ErrorLogger.instance.logError(logTag, it)
        }
    }

    /**
     * Turns an absolute epoch-millisecond deadline into a duration from now, falling back to 24
     * hours (86,400,000 ms) for null or a deadline not in the future. Example: expiresAt = now +
     * 3,600,000 gives 3,600,000; expiresAt = now − 1 gives 86,400,000.
     */
    private fun computeExpiryMillis(absoluteTime: Long?): Long {
        return if (absoluteTime == null) {
            java.util.concurrent.TimeUnit.HOURS.toMillis(24)
        } else {
            (absoluteTime - Calendar.getInstance().timeInMillis).let {
                if (it > 0) it else java.util.concurrent.TimeUnit.HOURS.toMillis(24)
            }
        }
    }

    /**
     * Any model whose build throws is logged and dropped through mapNotNull, so one bad entry does
     * not stop the others from being registered.
     */
    private fun buildGeofenceList(geofences: List<Geofence>): List<com.google.android.gms.location.Geofence> {
        return geofences.mapNotNull { geofence ->
            try {
                com.google.android.gms.location.Geofence.Builder().apply {
                    setRequestId(geofence.id)
                    setCircularRegion(
                        geofence.latitude,
                        geofence.longitude,
                        geofence.radiusInMeters.toFloat()
                    )
                    setExpirationDuration(computeExpiryMillis(geofence.expiresAt))
                    setTransitionTypes(
                        com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_DWELL
                    )
                    // Notification responsiveness of 5 minutes
                    setNotificationResponsiveness(5 * 60 * 1000)
                    // How long a device must stay inside before DWELL, the only transition type
                    // set here, fires.
                    setLoiteringDelay(geofence.loiteringInMs)
                }.build()
            } catch (e: Exception) {
                // If we trigger an exception, we just don't listen for this geofence
                ErrorLogger.instance.logError(logTag, e)
                null
            }
        }
    }

    /**
     * Addition waits for removal to succeed; if removal fails, the error is logged and the new
     * list is never registered.
     */
    fun replaceGeofences(geofences: List<Geofence>) {
        geofencingClient.removeGeofences(geofencePendingIntent).run {
            addOnSuccessListener {
                addGeofences(geofences)
            }
            addOnFailureListener {
                ErrorLogger.instance.logError(logTag, it)
            }
        }
    }
}

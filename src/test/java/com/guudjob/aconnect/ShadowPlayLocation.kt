/*
 * The shadows of the Play location clients share the PlayLocation object. getLastLocation reads
 * its fix; addGeofences records the fences and the transition PendingIntent; transition() replays
 * a geofence event through that intent. AppHost calls reset() before each test, since the object
 * lives as long as the JVM.
 */
package com.guudjob.aconnect

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host setup: the device's Google Play location services, which Robolectric has not (the served client
 * library binds to the Play services app). The last known fix is the one a test sets, else the device's own
 * (Robolectric's location manager, where a test may simulate one); the geofences the app
 * registers are kept with its transition intent, which Play services fills in when the user dwells in one.
 */
object PlayLocation {
    /**
     * Null means the GPS fix of Robolectric's location manager is used.
     */
    var lastLocation: Location? = null
    /**
     * Added to on each addGeofences call and cleared whole by removeGeofences.
     */
    val geofences = mutableListOf<Geofence>()
    /**
     * The intent of the latest addGeofences call; an earlier one is replaced.
     */
    var transitions: PendingIntent? = null

    fun reset() {
        lastLocation = null
        geofences.clear()
        transitions = null
    }

    /** Play services tells the app that the user crossed ([kind] entered, dwelt in...) the fences [ids] at [location]. */
    fun transition(context: Context, kind: Int, location: Location, vararg ids: String) {
        // Only fences whose request id is listed are sent, and ids with no fence are dropped
        // without notice. Each fence is flattened to its parcel bytes, and the parcel is recycled
        // once marshalled.
        val fences = geofences.filter { it.requestId in ids }.map { fence ->
            Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        }
        // The !! throws if the app has registered no fences yet; the intent is sent with the given
        // context along with the transition kind, the fence bytes and the location.
        transitions!!.send(context, 0, Intent()
            .putExtra("com.google.android.location.intent.extra.transition", kind)
            .putExtra("com.google.android.location.intent.extra.geofence_list", ArrayList(fences))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location))
    }
}

@Implements(FusedLocationProviderClient::class)
class ShadowFusedLocationProviderClient {
    /**
     * Returns an already finished task; a location set by the test wins over the GPS fix, and the
     * result is null if neither is set.
     */
    @Implementation
    fun getLastLocation(): Task<Location?> = Tasks.forResult(PlayLocation.lastLocation
        ?: RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
}

@Implements(GeofencingClient::class)
class ShadowGeofencingClient {
    @Implementation
    fun addGeofences(request: GeofencingRequest, intent: PendingIntent): Task<Void?> {
        PlayLocation.geofences += request.geofences
        PlayLocation.transitions = intent
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeGeofences(intent: PendingIntent): Task<Void?> {
        PlayLocation.geofences.clear()
        return Tasks.forResult(null)
    }
}

/*
 * Part of the backend stand-in (see Backend.kt): what the device asks and reports in the background — the
 * geofences near the user's place, which the app watches, and the ones the user stayed in (kept in memory).
 */
package backend

import backend.Backend.Reply
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A place the backend wants to know the user stayed at, for [secondsInside] seconds within [radius] meters. */
class Geofence(val id: String, val latitude: Double, val longitude: Double, val radius: Int = 100, val secondsInside: Int = 60)

/** A user's report that they stayed in [geofenceIds], where the device was then. */
class GeofenceReport(val userId: String, val geofenceIds: List<String>, val latitude: Double, val longitude: Double, val accuracy: Double)

class DeviceState {
    val geofences: MutableList<Geofence> = CopyOnWriteArrayList()
    val geofenceReports: MutableList<GeofenceReport> = CopyOnWriteArrayList()
}

private val deviceStates = Collections.synchronizedMap(WeakHashMap<Backend, DeviceState>())

/** What this backend keeps of the devices' background calls. */
val Backend.device: DeviceState get() = deviceStates.getOrPut(this) { DeviceState() }

/** Geofences farther than this from the user's place are not sent. */
const val NEARBY_METERS = 10_000.0

private fun meters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val rad = Math.PI / 180
    val h = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
    return 2 * 6_371_000 * asin(sqrt(h))
}

fun Backend.deviceRoutes() {
    route("GET", "/api/v1/geofences") { req ->
        val lat = req.param("latitude")?.toDoubleOrNull() ?: return@route error(422, "INVALID_LOCATION")
        val lng = req.param("longitude")?.toDoubleOrNull() ?: return@route error(422, "INVALID_LOCATION")
        Reply(200, mapOf("geofences" to device.geofences.filter { meters(lat, lng, it.latitude, it.longitude) <= NEARBY_METERS }.map {
            mapOf("id" to it.id, "latitude" to it.latitude.toString(), "longitude" to it.longitude.toString(),
                "seconds_inside" to it.secondsInside, "expires_at" to null, "radius" to it.radius)
        }))
    }
    // The ids come as a repeated "geofence_ids[]" field, which the form holds joined by commas.
    route("POST", "/api/v1/geofences/triggered") { req ->
        val ids = req.param("geofence_ids[]")?.split(",")?.filter { id -> device.geofences.any { it.id == id } }
        val lat = req.param("latitude")?.toDoubleOrNull()
        val lng = req.param("longitude")?.toDoubleOrNull()
        if (ids.isNullOrEmpty() || lat == null || lng == null) return@route error(422, "INVALID_GEOFENCES")
        device.geofenceReports += GeofenceReport(req.user!!.id, ids, lat, lng, req.param("accuracy")?.toDoubleOrNull() ?: 0.0)
        Reply(200, mapOf<String, Any>())
    }
}

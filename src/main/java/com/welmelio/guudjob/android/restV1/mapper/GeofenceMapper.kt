/*
 * Maps geofence entities into Geofence models. transformList passes each entry to the private
 * transform and logs and skips any that throw, so the result can be shorter than the input, or
 * empty.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.DateFormatter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Geofence
import com.welmelio.guudjob.android.restV1.entity.GeofenceEntity

class GeofenceMapper {

    private val logTag: String by lazy { javaClass.simpleName }

    fun transformList(geofences: List<GeofenceEntity>): List<Geofence> {
        val models = arrayListOf<Geofence>()
        geofences.forEach {
            // Geofences that fail to map are logged and skipped
            try {
                transform(it)
            } catch (e: Exception) {
                ErrorLogger.instance.logError(logTag, e)
                null
            }?.apply { models.add(this) }
        }
        return models
    }

    private fun transform(geofence: GeofenceEntity): Geofence {
        val id = geofence.id ?: throw Exception("missing id")
        val latitude = geofence.latitude?.toDouble() ?: throw Exception("missing latitude")
        val longitude = geofence.longitude?.toDouble() ?: throw Exception("missing longitude")
        // Seconds inside become milliseconds, so 30 gives 30000, and a missing value throws.
        val loiteringDelay = (geofence.secondsInside?.toInt()
            ?: throw Exception("missing seconds inside")) * 1000
        // Expiry is optional and is kept as the time value of the parsed date, while an absent
        // value stays null.
        val expiresAt = geofence.expiresAt?.let { DateFormatter.parse(it).time }
        // Radius defaults to 500 when absent.
        val radius = geofence.radius ?: 500

        return Geofence(id, latitude, longitude, loiteringDelay, expiresAt, radius)
    }
}

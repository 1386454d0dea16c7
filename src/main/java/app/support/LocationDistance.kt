/*
 * Measures straight-line distance in metres from an origin fixed at construction to a (latitude,
 * longitude) pair, using Location.distanceTo.
 */
package app.support

import android.location.Location

class LocationDistance(currentLatitude: Double, currentLongitude: Double) :  DistanceMeasurer {
    private val origin = createLocation(currentLatitude, currentLongitude)

    private fun createLocation(latitude: Double, longitude: Double) : Location {
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        return location
    }

    override fun distanceTo(location: Pair<Double, Double>): Int {
        // toInt truncates, so 152.9 m becomes 152.
        return origin.distanceTo(createLocation(location.first, location.second)).toInt()
    }
}

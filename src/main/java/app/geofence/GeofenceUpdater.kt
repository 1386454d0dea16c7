package app.geofence

import android.content.Context
import app.errors.ErrorType
import app.network.GeofenceRepository
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Geofence

/**
 * Updates current geofences. This class wipe old geofences and add new
 * fetched ones
 */
class GeofenceUpdater(context: Context) {
    private val logTag: String = javaClass.simpleName
    private val geofenceRepository = GeofenceRepository()
    private val geofenceManager = GeofenceManager(context.applicationContext)

    /**
     * Only UNKNOWN is logged; every other error type is ignored.
     */
    private fun handleStatus(status: ErrorType) {
        if (status == ErrorType.UNKNOWN) {
            ErrorLogger.instance.logError(
                logTag,
                Exception("unable to update geofences: $status")
            )
            return
        }
    }

    private fun applyGeofences(geofences: List<Geofence>) {
        geofenceManager.replaceGeofences(
            geofences
        )
    }

    /**
     * Fetch new geofences and update the system.
     *
     * @param latitude   New user latitude
     * @param longitude  New user longitude
     */
    fun refreshGeofences(latitude: Double, longitude: Double) {
        geofenceRepository.fetchGeofences(
            latitude,
            longitude,
        ).onSuccess(
            this::applyGeofences
        ).onError(
            this::handleStatus
        ).execute()
    }
}

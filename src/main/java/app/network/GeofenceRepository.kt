/*
 * Wraps three geofence REST calls as Request objects. Each private subclass stores its arguments,
 * sends the call from execute and passes itself to RestServices as the listener. On success it
 * feeds the result, either mapped or Unit, into the callback that Request holds. Fetch and send
 * return the Request unstarted, so the caller attaches handlers and calls execute;
 * markNotificationAsRead builds, wires and executes its own.
 */
package app.network

import app.errors.ErrorType
import app.request.Request
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Geofence
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.GeofenceEntity
import com.welmelio.guudjob.android.restV1.interfaces.IGeofencesInterface
import com.welmelio.guudjob.android.restV1.interfaces.ISuccessInterface
import com.welmelio.guudjob.android.restV1.mapper.GeofenceMapper

class GeofenceRepository {

    private val logTag by lazy { javaClass.simpleName }

    /**
     * Nothing is sent until the caller calls execute on the returned Request.
     */
    fun fetchGeofences(latitude: Double, longitude: Double) : Request<List<Geofence>> =
            GeofenceListFetcher(latitude, longitude)

    /**
     * Fire and forget: success does nothing, network errors are dropped silently, and any other
     * error type is logged but never rethrown.
     */
    fun markNotificationAsRead(geofenceId: String) {
        GeofenceNotificationReader(geofenceId)
                .onSuccess {}
                .onError {
                    when (it) {
                        ErrorType.NETWORK -> {}
                        else -> ErrorLogger.logError(logTag, Exception("failed to mark notification as read"))
                    }
                }
                .execute()
    }

    fun sendTriggeredGeofences(geofencesIds: List<String>,
                               triggeredLatitude: Double,
                               triggeredLongitude: Double,
                               triggeredAccuracy: Double): Request<Unit>
            = TriggeredGeofencesSender(
            geofencesIds,
            triggeredLatitude,
            triggeredLongitude,
            triggeredAccuracy
    )

    private class GeofenceListFetcher(
            private val latitude: Double,
            private val longitude: Double
    ) : Request<List<Geofence>>(), IGeofencesInterface {

        // Lazy, so the mapper is built only when a response arrives.
        private val geofenceMapper by lazy { GeofenceMapper() }

        override fun execute() {
            RestServices.getInstance().getGeofences(latitude, longitude, this)
        }

        // Entities are mapped to Geofence models before they reach the callback.
        override fun onSuccess(geofences: List<GeofenceEntity>) {
            this.callback(geofenceMapper.transformList(geofences))
        }
    }

    private class GeofenceNotificationReader(
            private val geofenceId: String
    ) : Request<Unit>(), ISuccessInterface {

        override fun execute() {
            RestServices.getInstance().markGeofenceNotificationAsRead(geofenceId, this)
        }

        override fun onSuccess() {
            this.callback(Unit)
        }
    }

    /**
     * Sends all triggered ids in one call, together with the position and accuracy where they
     * fired. Success carries no data, so the callback receives Unit.
     */
    private class TriggeredGeofencesSender(
            private val geofencesIds: List<String>,
            private val triggeredLatitude: Double,
            private val triggeredLongitude: Double,
            private val triggeredAccuracy: Double
    ) : Request<Unit>(), ISuccessInterface {

        override fun execute() {
            RestServices.getInstance().sendTriggeredGeofences(
                    geofencesIds,
                    triggeredLatitude,
                    triggeredLongitude,
                    triggeredAccuracy,
                    this)
        }

        override fun onSuccess() {
            this.callback(Unit)
        }
    }
}

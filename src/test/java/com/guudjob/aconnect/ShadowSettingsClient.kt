/*
 * Shadow of the location settings check. It reads Robolectric's location manager instead of asking
 * Play services, so a test chooses the outcome by turning location on or off on the device.
 */
package com.guudjob.aconnect

import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host setup: whether the device's location settings allow a position, answered from the device's own
 * location manager (Robolectric's), as no Play services process runs here to check them.
 */
@Implements(SettingsClient::class)
class ShadowSettingsClient {
    @Implementation
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse?> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // When location is enabled, the task succeeds with a null response. When it is disabled,
        // the task fails with SETTINGS_CHANGE_UNAVAILABLE, a status that offers the app no dialog
        // through which the user could turn location on.
        return if (manager.isLocationEnabled) Tasks.forResult(null)
        else Tasks.forException(ApiException(Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)))
    }
}

/*
 * Robolectric shadow that makes every Play services availability check return SUCCESS, so app code
 * that requires Play services carries on as it would on a phone. It takes effect only where the
 * test configuration registers it as a shadow.
 */
package com.guudjob.aconnect

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host setup: the Robolectric device has Google Play services, as the phones the app runs on do
 * (Robolectric installs no Play services package, so the real check would report it missing).
 */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

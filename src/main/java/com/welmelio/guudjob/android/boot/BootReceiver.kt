/*
 * Runs only on device boot. It turns off keep-signed-in, marks the geofence alarm as not
 * scheduled, then starts the geofence alarm scheduler.
 */
package com.welmelio.guudjob.android.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.preferences.AuthPreferences
import app.geofence2.GeofenceAlarmScheduler

class BootReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            AuthPreferences.getInstance(context).setKeepSignedIn(false)

            // The flag is cleared before start() because alarms set before a reboot do not survive
            // it.
            AuthPreferences.getInstance(context).setGeofenceAlarmScheduled(false)
            GeofenceAlarmScheduler(context).start()
        }
    }

}

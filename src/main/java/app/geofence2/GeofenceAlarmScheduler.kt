/*
 * Schedules an hourly inexact alarm that broadcasts to UpdateGeofencesAlarmReceiver, but only if
 * fine location permission is granted. start and registerIfPermitted check the permission,
 * scheduleIfNeeded consults a flag in AuthPreferences, and scheduleAlarm registers the alarm and
 * sets that flag. Because the flag persists, once it is set no later call here schedules again.
 */
package app.geofence2

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.welmelio.guudjob.android.alarm.UpdateGeofencesAlarmReceiver
import app.preferences.AuthPreferences

/**
 * Schedules a repeating alarm that triggers [UpdateGeofencesAlarmReceiver] to refresh the geofences.
 */
class GeofenceAlarmScheduler(context: Context) {
  /**
   * The application context keeps the scheduler from holding an Activity.
   */
  private val appContext = context.applicationContext
  private val geofenceStore = AuthPreferences.getInstance(context)

  fun start() {
    registerIfPermitted()
  }

  /**
   * Registers an hourly inexact alarm with [AlarmManager] that broadcasts to
   * [UpdateGeofencesAlarmReceiver], and remembers that it was scheduled
   */
  private fun scheduleAlarm() {
    val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Request code 1 with the same intent yields the same PendingIntent, so scheduling again
    // replaces the alarm rather than adding a second one.
    val alarmIntent = Intent(appContext, UpdateGeofencesAlarmReceiver::class.java).let { intent ->
      PendingIntent.getBroadcast(
        appContext, 1, intent,
        PendingIntent.FLAG_IMMUTABLE
      )
    }

    val repeatingInterval = AlarmManager.INTERVAL_HOUR
    // The first run is 1000 × 60 × 5 = 300000 ms, that is five minutes from now; ELAPSED_REALTIME
    // does not wake the device.
    val startAt = SystemClock.elapsedRealtime() + (1000L * 60 * 5)
    alarmManager.setInexactRepeating(
      AlarmManager.ELAPSED_REALTIME, startAt,
      repeatingInterval, alarmIntent
    )

    geofenceStore.setGeofenceAlarmScheduled(true)
  }

  private fun scheduleIfNeeded() {
    if (geofenceStore.isGeofenceAlarmScheduled()) return
    scheduleAlarm()
  }

  fun registerIfPermitted() {
    val permissionState = ContextCompat.checkSelfPermission(
      appContext,
      Manifest.permission.ACCESS_FINE_LOCATION
    )
    // When permission is denied, neither the alarm nor the flag is set, so a call made after
    // permission is granted still schedules.
    if (permissionState == PackageManager.PERMISSION_GRANTED) {
      scheduleIfNeeded()
    }
  }
}

/*
 * Drives each background entry point of the app inside Robolectric, then checks what it leaves
 * behind. Pushes go straight into a freshly created FirebaseListenerService, or into
 * MixpanelGCMReceiver. The tests then read the posted notifications from the notification
 * manager's shadow and take the tap intent from each PendingIntent. That intent is replayed
 * through the splash by the host rule to see which screens open. Boots are broadcast and the main
 * looper is drained before the alarm manager's shadow is read. Firing the stored alarm runs the
 * geofence refresh, whose registrations and dwell reports are read from PlayLocation and the fake
 * backend.
 */
package com.welmelio.guudjob.android

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import app.provider.FileUriProvider
import backend.device
import com.google.android.gms.location.Geofence
import com.google.firebase.messaging.RemoteMessage
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.PlayLocation
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.alarm.UpdateGeofencesAlarmReceiver
import com.welmelio.guudjob.android.service.FirebaseListenerService
import com.welmelio.guudjob.android.service.MixpanelGCMReceiver
import com.welmelio.guudjob.android.service.ResourceSelectedEvent
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity
import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import backend.Geofence as BackendGeofence

/**
 * What Android starts in the background: backend pushes, Mixpanel pushes, chat pushes, the boot,
 * the hourly geofence refresh, a dwell in a geofence, the start-up initializer and file provider.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundEntriesTest {
    /**
     * Every test acts on the fake backend and the signed-in user through this rule, and reads the
     * backend's recorded state from it afterwards.
     */
    @get:Rule val host = AppHost()

    /**
     * These are getters, not stored values, so each read goes to the application and system
     * services of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This lists every notification posted so far in the test, so single() fails when a push
     * posted none or more than one.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * A new service is built and created for each push, and every pair becomes a string extra of
     * the Bundle that RemoteMessage wraps. Data keys and notification keys are therefore passed
     * the same way.
     */
    private fun receivePush(vararg data: Pair<String, String>) =
        Robolectric.buildService(FirebaseListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

    /**
     * The shadow keeps the Intent the PendingIntent was made from, which is what a tap on the
     * notification would start.
     */
    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    private fun title(notification: Notification) = notification.extras.getString(Notification.EXTRA_TITLE)

    /**
     * With these fields the title comes from the "title" data value. The tap goes to the splash
     * first, and replaying it yields home and then company detail, with resource_id "12" passed on
     * as companyId "12".
     */
    @Test fun aBackendPushIsShownAndItsTapOpensItsScreen() {
        receivePush("link_type" to "100", "resource_id" to "12", "title" to "New rating", "body" to "Ana rated your company")
        val shown = notifications.single()
        assertEquals("New rating", title(shown))
        val tap = tapIntent(shown)
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        val screens = host.openThroughSplash(tap)
        assertEquals(listOf(HomeActivity::class.java.name, CompanyDetailActivity::class.java.name), screens.map { it.component!!.className })
        assertEquals("12", screens[1].getStringExtra("companyId"))
    }

    /**
     * The notification fields take precedence over the data fields: the empty title falls back to
     * the app name, and "shown body" replaces "data body".
     */
    @Test fun notificationTextOverlaysTheDataAndAnEmptyTitleIsTheAppName() {
        receivePush("link_type" to "1", "title" to "data title", "body" to "data body", "gcm.n.e" to "1", "gcm.notification.title" to "",
            "gcm.notification.body" to "shown body")
        val shown = notifications.single()
        assertEquals(app.getString(R.string.app_name), title(shown))
        assertEquals("shown body", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    /**
     * Four pushes: one with mp_message, one with only a notification title, one with link type "2"
     * and resource "r7", and one with link type "9". Only the "r7" push reaches the subscriber as
     * a ResourceSelectedEvent, and no push posts a notification.
     */
    @Test fun pushesThatAreNotTheAppsOrHaveNoKnownLinkShowNothing() {
        val selected = mutableListOf<String?>()
        val subscriber = object { @Subscribe fun on(event: ResourceSelectedEvent) { selected += event.resourceId } }
        // Registering and unregistering in try/finally keeps the subscriber off the default
        // EventBus even when a push throws, so later tests do not receive its events.
        EventBus.getDefault().register(subscriber)
        try {
            receivePush("mp_message" to "from Mixpanel", "link_type" to "1")
            receivePush("gcm.notification.title" to "no data")
            receivePush("link_type" to "2", "resource_id" to "r7")
            receivePush("link_type" to "9")
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
        assertEquals(listOf("r7"), selected)
        assertTrue(notifications.isEmpty())
    }

    /**
     * First proves the manifest registers the receiver for this push action, then delivers the
     * same intent to onReceive directly.
     */
    @Test fun aMixpanelPushIsShownWithTheAppIconAndOpensTheApp() {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("mp_message", "Come back").putExtra("mp_title", "Hi")
        // setPackage limits the query to this app's own receivers.
        assertTrue(app.packageManager.queryBroadcastReceivers(push.setPackage(app.packageName), 0)
            .any { it.activityInfo.name == MixpanelGCMReceiver::class.java.name })
        MixpanelGCMReceiver().onReceive(app, push)
        val shown = notifications.single()
        assertEquals("Hi", title(shown))
        // The small icon is compared by resource id, so the notification must use the drawable
        // resource rather than a bitmap.
        assertEquals(R.drawable.ic_guudjob_fab, shown.smallIcon.resId)
        assertEquals(SplashActivity::class.java.name, tapIntent(shown).component!!.className)
    }

    /**
     * The chat fields of the push come back as extras of ChatAndNotificationsActivity once the tap
     * has gone through the splash.
     */
    @Test fun aChatPushIsShownAndItsTapOpensTheChat() {
        receivePush("channelId" to "42", "channelType" to "messaging", "messageId" to "m1")
        val screens = host.openThroughSplash(tapIntent(notifications.single()))
        assertEquals(listOf(HomeActivity::class.java.name, ChatAndNotificationsActivity::class.java.name), screens.map { it.component!!.className })
        assertEquals("messaging", screens[1].getStringExtra("EXTRA_CHAT_CHANNEL_TYPE"))
        assertEquals("m1", screens[1].getStringExtra("EXTRA_CHAT_MESSAGE_ID"))
    }

    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * sendBroadcast only queues the delivery, so the main looper is idled to run the boot
     * receivers before any alarm is checked.
     */
    private fun boot() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /**
     * A boot without location permission schedules nothing. Two boots after the grant leave a
     * single alarm, so a later boot replaces the alarm instead of adding one. Once the alarm is
     * cancelled, the next boot sets it again.
     */
    @Test fun eachBootSetsTheHourlyGeofenceRefreshOnceLocationIsGranted() {
        boot()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        boot()
        boot()
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval)
        // The alarm's PendingIntent must target UpdateGeofencesAlarmReceiver, which is what the
        // alarm sends every INTERVAL_HOUR.
        assertEquals(UpdateGeofencesAlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // Alarms do not survive a reboot.
        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        boot()
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    /**
     * The first geofence lies about 28 m from the device location (0.0002 degrees in each
     * direction at latitude 40.4). The second lies roughly 500 km away, so only the first counts
     * as nearby.
     */
    @Test fun theHourlyRefreshWatchesNearbyGeofencesAndADwellIsReported() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val user = host.signedInUser(loaded = true)
        host.backend.device.geofences += listOf(BackendGeofence("office", 40.4168, -3.7038), BackendGeofence("far away", 41.3874, 2.1686))
        val here = Location("fused").apply { latitude = 40.4170; longitude = -3.7040; accuracy = 12f }
        PlayLocation.lastLocation = here
        boot()
        // Sending the stored PendingIntent runs the refresh just as the hourly alarm would. The
        // registration finishes asynchronously, so the test waits for PlayLocation to hold
        // geofences.
        alarms.scheduledAlarms.single().operation!!.send()
        host.settleUntil { PlayLocation.geofences.isNotEmpty() }
        assertEquals(listOf("office"), PlayLocation.geofences.map { it.requestId })

        // Only a dwell is reported: the entry before it is not.
        PlayLocation.transition(app, Geofence.GEOFENCE_TRANSITION_ENTER, here, "office")
        // The dwell is the transition that produces a report. The test waits for it because the
        // report reaches the backend asynchronously.
        PlayLocation.transition(app, Geofence.GEOFENCE_TRANSITION_DWELL, here, "office")
        host.settleUntil { host.backend.device.geofenceReports.isNotEmpty() }
        val report = host.backend.device.geofenceReports.single()
        // The report carries the user, the geofence ids and the location's coordinates. The 12f
        // accuracy is compared as the Double 12.0.
        assertEquals(listOf(user.id, listOf("office"), 40.4170, -3.7040, 12.0),
            listOf(report.userId, report.geofenceIds, report.latitude, report.longitude, report.accuracy))
    }

    /**
     * A file under the cache directory gets a content URI whose stream returns the written text. A
     * path outside the app's directories makes uriForFile throw IllegalArgumentException.
     */
    @Test fun startUpRunsTheThreeTenInitializerAndTheFileProviderSharesTheAppsFiles() {
        val file = File(app.cacheDir, "photo.jpg").apply { writeText("jpeg") }
        val uri = FileUriProvider.uriForFile(app, file)
        assertEquals("content", uri.scheme)
        assertEquals("jpeg", app.contentResolver.openInputStream(uri)!!.reader().readText())
        assertThrows(IllegalArgumentException::class.java) { FileUriProvider.uriForFile(app, File("/etc/hosts")) }
        // The host creates a provider when its authority is first used, not at the start as a phone does.
        val startup = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), 0).authority
        // Acquiring a client for the start-up provider's authority makes the host create that
        // provider, and creating it runs the initializers found in the manifest.
        app.contentResolver.acquireContentProviderClient(startup)!!.close()
        @Suppress("UNCHECKED_CAST")
        val threeTen = Class.forName("com.qualerex.sdk.chat.startup.ThreeTenInitializer") as Class<out Initializer<*>>
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(threeTen))
    }
}

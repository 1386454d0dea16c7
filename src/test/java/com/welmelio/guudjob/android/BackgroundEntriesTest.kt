package com.welmelio.guudjob.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What Android starts in the background: J05 backend pushes, J06 Mixpanel pushes, J10 chat pushes. */
@RunWith(RobolectricTestRunner::class)
class BackgroundEntriesTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun receivePush(vararg data: Pair<String, String>) =
        Robolectric.buildService(FirebaseListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    private fun title(notification: Notification) = notification.extras.getString(Notification.EXTRA_TITLE)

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

    @Test fun notificationTextOverlaysTheDataAndAnEmptyTitleIsTheAppName() {
        receivePush("link_type" to "1", "title" to "data title", "body" to "data body", "gcm.n.e" to "1", "gcm.notification.title" to "",
            "gcm.notification.body" to "shown body")
        val shown = notifications.single()
        assertEquals(app.getString(R.string.app_name), title(shown))
        assertEquals("shown body", shown.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test fun pushesThatAreNotTheAppsOrHaveNoKnownLinkShowNothing() {
        val selected = mutableListOf<String?>()
        val subscriber = object { @Subscribe fun on(event: ResourceSelectedEvent) { selected += event.resourceId } }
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

    @Test fun aMixpanelPushIsShownWithTheAppIconAndOpensTheApp() {
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("mp_message", "Come back").putExtra("mp_title", "Hi")
        assertTrue(app.packageManager.queryBroadcastReceivers(push.setPackage(app.packageName), 0)
            .any { it.activityInfo.name == MixpanelGCMReceiver::class.java.name })
        MixpanelGCMReceiver().onReceive(app, push)
        val shown = notifications.single()
        assertEquals("Hi", title(shown))
        assertEquals(R.drawable.ic_guudjob_fab, shown.smallIcon.resId)
        assertEquals(SplashActivity::class.java.name, tapIntent(shown).component!!.className)
    }

    @Test fun aChatPushIsShownAndItsTapOpensTheChat() {
        receivePush("channelId" to "42", "channelType" to "messaging", "messageId" to "m1")
        val screens = host.openThroughSplash(tapIntent(notifications.single()))
        assertEquals(listOf(HomeActivity::class.java.name, ChatAndNotificationsActivity::class.java.name), screens.map { it.component!!.className })
        assertEquals("messaging", screens[1].getStringExtra("EXTRA_CHAT_CHANNEL_TYPE"))
        assertEquals("m1", screens[1].getStringExtra("EXTRA_CHAT_MESSAGE_ID"))
    }
}

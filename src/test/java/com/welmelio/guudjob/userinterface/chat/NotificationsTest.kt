/*
 * Stages a signed-in user with three notifications in the backend (a weekly summary, an invitation
 * from Leo and a rating from Leo), then walks from home to the messages hub and on to the rating's
 * detail. Each screen is built from the intent the screen before it started, so the data must be
 * in the backend before `HomeActivity` is set up. The test checks that the list shows every
 * notification and that the backend marks them all seen once they are listed.
 */
package com.welmelio.guudjob.userinterface.chat

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Rating
import backend.ratingJson
import backend.userJson
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The messages hub from the bottom navigation, its notifications: listed, then seen; a rating's row opens its detail. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule val host = AppHost()

    @Test fun messagesListTheNotificationsAndTheyAreSeen() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both location permissions before any screen is built, so the screens set up later
        // find them already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = host.signedInUser(loaded = true)
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        host.backend.notify(user, "weekly_summary")
        host.backend.notify(user, "internal_invitation_received", mapOf("user" to host.backend.userJson(leo)))
        // Leo rates the user's Cook profile; the rating is stored in the backend under "r1", the
        // id the row's tap must pass on.
        val rating = Rating("r1", "regular", leo.id, host.backend.addProfile(user, "Cook").id, null)
            .apply { value = 5; comment = "Kind and quick"; host.backend.ratings[id] = this }
        // Added last, this notification is the newest, which is why its row is expected at index
        // 0.
        host.backend.notify(user, "rating", mapOf("rating" to host.backend.ratingJson(rating), "user" to host.backend.userJson(leo)))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mensajes
        // The hub is built from the intent that home started when the messages item was selected.
        val hub = Robolectric.buildActivity(ChatAndNotificationsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Three rows, one for each notification added above.
        host.settleUntil { hub.findViewById<RecyclerView>(R.id.notificationsRecyclerView)?.adapter?.itemCount == 3 }
        assertEquals(View.GONE, hub.findViewById<View>(R.id.emptyView).visibility)
        // All rows are drawn, the weekly summary (no sender) too.
        val rows = rowsOf(hub.findViewById(R.id.notificationsRecyclerView))
        assertEquals(3, rows.size)
        // Every notification in the backend must be marked seen after the list has been shown, not
        // only some of them.
        assertEquals(listOf(true, true, true), host.backend.notifications.map { it.seen })
        // The rating's row (the newest) opens the rating's own detail.
        rows[0].findViewById<View>(R.id.notification_parent).performClick()
        // The tap must start `RegularRatingDetailActivity` and pass the rating's id ("r1") in the
        // `destinationParam` extra.
        val opened = host.nextScreen(hub)
        assertEquals(listOf(RegularRatingDetailActivity::class.java.name, rating.id),
            listOf(opened.component!!.className, opened.getStringExtra("destinationParam")))
        val detail = Robolectric.buildActivity(RegularRatingDetailActivity::class.java, opened).setup().get()
        // The detail is done once it shows the comment stored on the rating.
        host.settleUntil { detail.findViewById<TextView>(R.id.rating_detail_comment).text.contains("Kind and quick") }
    }
}

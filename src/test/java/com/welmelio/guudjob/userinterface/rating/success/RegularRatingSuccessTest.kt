/*
 * Checks the rating success screen when the app holds no location. Started with points = 1, it
 * shows "+1 point" in its without-location layout. It offers accept and enable-location buttons
 * and closes on accept.
 */
package com.welmelio.guudjob.userinterface.rating.success

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** On a device that has not let the app know its position: the points alone, without nearby companies. */
@RunWith(RobolectricTestRunner::class)
class RegularRatingSuccessTest {
    @get:Rule val host = AppHost()

    @Test fun withoutThePositionOnlyThePointsAreShown() {
        // Only signIn is called here; no location permission is granted, unlike in
        // openNewestNotification.
        host.signIn()
        val success = Robolectric.buildActivity(RegularRatingSuccessActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RegularRatingSuccessActivity::class.java).putExtra("points", 1)).setup().get()
        // The text is set after the screen starts, so the wait uses ?. to stay false while the
        // view is absent.
        host.settleUntil { success.findViewById<TextView>(R.id.ratingSuccessWithoutLocationPoints)?.text == "+1 point" }
        // The with-location search view is missing from the hierarchy altogether, not just hidden.
        assertEquals(null, success.findViewById<View>(R.id.regularRatingSuccessWithLocationSearch))
        // Button labels are compared as strings against the resources, in the same order.
        assertEquals(listOf(R.string.accept, R.string.layouts_enable_location).map { success.getString(it) },
            listOf(R.id.ratingSuccessWithoutLocationAccept, R.id.ratingSuccessWithoutLocationEnableLocation).map { success.findViewById<TextView>(it).text.toString() })
        success.findViewById<View>(R.id.ratingSuccessWithoutLocationAccept).performClick()
        // Accept closes the screen.
        assertTrue(success.isFinishing)
    }
}

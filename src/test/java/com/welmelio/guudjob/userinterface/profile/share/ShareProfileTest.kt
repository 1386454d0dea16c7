/*
 * Checks the share branch of asking for ratings. The profile selector is opened for the signed-in
 * user, and the share method is chosen in its dialog. The share screen that follows shows the
 * user's name and opens the profile's public link. The expected link comes from the backend's
 * shareLink for the same profile.
 */
package com.welmelio.guudjob.userinterface.profile.share

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.shareLink
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.askforratings.methodChosen
import com.welmelio.guudjob.userinterface.profile.selection.toAskForRatings.ProfileToAskForRatingsSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Asking for ratings by sharing shows the profile's card and opens its public link. */
@RunWith(RobolectricTestRunner::class)
class ShareProfileTest {
    @get:Rule val host = AppHost()

    @Test fun theChosenProfileIsSharedByItsLink() {
        val user = host.signedInUser(loaded = true)
        val profile = host.backend.addProfile(user, "Cook")
        val selector = Robolectric.buildActivity(ProfileToAskForRatingsSelectorActivity::class.java,
            Intent().putExtra("userId", user.id)).setup().get()
        methodChosen(host, selector, DialogInterface.BUTTON_NEGATIVE)  // share

        val share = Robolectric.buildActivity(ShareProfileActivity::class.java, host.nextScreen(selector)).setup().get()
        // The name appears only after the profile has loaded, so the share button is pressed once
        // the card is filled.
        host.settleUntil { share.findViewById<TextView>(R.id.userName).text.toString() == "Ana Ruiz" }
        share.findViewById<View>(R.id.shareButton).performClick()
        // The share button must start an ACTION_VIEW intent whose data is the profile's link.
        val open = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(host.backend.shareLink(profile), open.dataString)
    }
}

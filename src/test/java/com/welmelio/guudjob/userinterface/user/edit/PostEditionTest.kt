/*
 * Runs one end-to-end path through the account editor in Robolectric. A profession change comes
 * back to the editor, a save leads to the post-edition screen, and cancelling the share there
 * opens the account. Robolectric only records started activities, so each result is handed back by
 * hand with receiveResult.
 */
package com.welmelio.guudjob.userinterface.user.edit

import androidx.lifecycle.ViewModelProvider
import com.welmelio.guudjob.android.architecture.viewModels.EditUserInfoViewModel
import android.app.Activity
import android.content.Intent
import android.view.View
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.profile.share.ShareProfileActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The account editor's end: after a profession's job changed, saving offers to share the profile, then shows the account. */
@RunWith(RobolectricTestRunner::class)
class PostEditionTest {
    @get:Rule val host = AppHost()

    @Test fun aChangedJobOffersSharingThenTheAccount() {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook", host.backend.addCompany("Acme North"))
        val edit = editorOpened(host)
        edit.findViewById<View>(R.id.edit_profile_button).performClick()
        val profession = host.nextScreen(edit)
        // The backend is changed directly, taking the place of a save on the profession screen,
        // which is never built.
        profile.job = "Chef"  // saved by the profession screen
        shadowOf(edit).receiveResult(profession, Activity.RESULT_OK, null)
        // The editor reloads the user's data (its name already shows): wait for the changed job itself.
        val model = ViewModelProvider(edit).get(EditUserInfoViewModel::class.java)
        host.settleUntil { model.stateLiveData.value?.data?.job?.id == "Chef" }
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        val post = host.nextScreen(edit)
        assertEquals(PostEditionActivity::class.java.name, post.component!!.className)
        // The profileId extra tells the post-edition screen which profile changed.
        assertEquals(profile.id, post.getStringExtra("profileId"))

        val offer = Robolectric.buildActivity(PostEditionActivity::class.java, post).setup().get()
        offer.findViewById<View>(R.id.postEditionShareButton).performClick()
        val share = shadowOf(offer).nextStartedActivity
        assertEquals(ShareProfileActivity::class.java.name, share.component!!.className)
        shadowOf(offer).receiveResult(share, Activity.RESULT_CANCELED, Intent())
        // nextStartedActivity pops the newest start and gives null when none is left, so this
        // drains every remaining start, and the assertion also proves there are exactly two.
        val account = generateSequence { shadowOf(offer).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(UserDetailActivity::class.java.name, HomeActivity::class.java.name), account)  // over home, newest first
    }
}

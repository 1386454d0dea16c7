/*
 * Drives Twitter sign-in from the search screen's Twitter module, then the list of followed
 * accounts and an invitation to one of them. `signInFromSearch` turns the module on in the
 * backend, waits for the container fragment, taps sign-in, builds the `TwitterLoginActivity` it
 * requested (which finishes during setup) and feeds its result code back to the search screen. The
 * outcome depends on `TwitterAuthClient.grantedSession`: the first test sets none and expects the
 * error, and the second sets a session for Ana and expects her followed accounts. The invitation
 * then has to reach the backend and lead to the success screen.
 */
package com.welmelio.guudjob.userinterface.globalsearch.twitter

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.twitter.search.TwitterSearchContainerFragment
import backend.TwitterAccount
import com.google.android.material.textfield.TextInputEditText
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.welmelio.guudjob.userinterface.common.TwitterLoginActivity
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity
import com.welmelio.guudjob.userinterface.globalsearch.SearchResultsFragment
import com.welmelio.guudjob.userinterface.invitation.creation.twitter.CreateTwitterInvitationActivity
import com.welmelio.guudjob.userinterface.invitation.success.InvitationSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Twitter sign-in from the search screen, the accounts the user follows, and an invitation to one. */
@RunWith(RobolectricTestRunner::class)
class TwitterContactsTest {
    @get:Rule val host = AppHost()

    /** The search screen with the Twitter module on, after a tap on its Twitter sign-in, answered as the sign-in ends. */
    private fun signInFromSearch(): TwitterSearchContainerFragment {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.signIn()
        // The module is turned on before the search screen is built, so that the container
        // fragment is added.
        host.backend.twitterSearchEnabled = true
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        val results = search.supportFragmentManager.findFragmentById(R.id.searchResultsFragment) as SearchResultsFragment
        // The test waits until the container tagged "twitterSearchContainer" has a view, because
        // its sign-in button is read from that view.
        host.settleUntil { results.childFragmentManager.findFragmentByTag("twitterSearchContainer")?.view != null }
        val container = results.childFragmentManager.findFragmentByTag("twitterSearchContainer") as TwitterSearchContainerFragment
        val signIn = container.requireView().findViewById<TextView>(R.id.loginButton)
        assertEquals(container.getString(R.string.layouts_twitter_sign_in), signIn.text.toString())
        signIn.performClick()
        // Sign-in is started for a result; this gives back the request that carries the login
        // intent.
        val request = shadowOf(search).nextStartedActivityForResult
        assertEquals(TwitterLoginActivity::class.java.name, request.intent.component!!.className)
        val login = Robolectric.buildActivity(TwitterLoginActivity::class.java, request.intent).setup().get()
        // The login screen ends during setup, with no further input.
        assertTrue(login.isFinishing)
        // The login's result code, with no data intent, goes back to the search screen as the
        // answer to that request.
        shadowOf(search).receiveResult(request.intent, shadowOf(login).resultCode, null)
        return container
    }

    @Test fun aRefusedSignInShowsTheError() {
        val container = signInFromSearch()
        assertEquals(container.getString(R.string.popup_text_generic_error),
            container.requireView().findViewById<TextView>(R.id.loginMessage).text.toString())
        assertEquals(View.VISIBLE, container.requireView().findViewById<View>(R.id.loginContainer).visibility)
        // The message sits inside the sign-in container, so the container must be visible for the
        // message to show.
        assertEquals(R.id.loginContainer, (container.requireView().findViewById<View>(R.id.loginMessage).parent as View).id)
        // Laid out by the screen, the sign-in container is as tall as its button and message, so the message shows.
        shadowOf(Looper.getMainLooper()).idle()
        val (box, button, message) = listOf(R.id.loginContainer, R.id.loginButton, R.id.loginMessage).map { container.requireView().findViewById<View>(it) }
        assertTrue(message.height > 0)
        // The box must be exactly the button plus the message: for example, a 48-pixel button and
        // a 20-pixel message need a 68-pixel box, with nothing added.
        assertEquals(button.height + message.height, box.height)
    }

    @Test fun signedInTheFollowedAccountsShowAndOneIsInvited() {
        val me = TwitterAccount("1", "ana_r", "Ana Ruiz")
        // Ana follows Leo (id "2") and Mia (id "3"); these two accounts are the rows expected.
        me.following += listOf(TwitterAccount("2", "leo_d", "Leo Diaz"), TwitterAccount("3", "mia_s", "Mia Sanz"))
        host.backend.twitterAccounts += me
        // The session is granted before sign-in, so the login ends with Ana signed in.
        TwitterAuthClient.grantedSession = TwitterSession(me.token)
        val container = signInFromSearch()
        val list = container.requireView().findViewById<RecyclerView>(R.id.userList)
        // Two rows, one for each account Ana follows.
        host.settleUntil { list.adapter?.itemCount == 2 }
        // Signed in, the sign-in button is hidden with its container; the heading and "see all" show their labels.
        val root = container.requireView()
        assertEquals(false, root.findViewById<View>(R.id.loginButton).isShown)
        // The header's non-empty texts must be just the contacts heading, and "see all" must carry
        // its own label.
        assertEquals(listOf(R.string.layouts_twitter_contacts, R.string.layouts_twitter_see_all).map { container.getString(it) },
            host.texts(root.findViewById(R.id.searchHeader)).filter { it.isNotEmpty() } + root.findViewById<TextView>(R.id.showAllButton).text.toString())
        // Row 1 is Mia Sanz, the second followed account, as the invitation screen's name confirms
        // below.
        rowsOf(list)[1].performClick()

        val next = shadowOf(container.requireActivity()).nextStartedActivity
        assertEquals(CreateTwitterInvitationActivity::class.java.name, next.component!!.className)
        val invite = Robolectric.buildActivity(CreateTwitterInvitationActivity::class.java, next).setup().get()
        assertEquals("Mia Sanz", invite.findViewById<TextView>(R.id.twitterInvitationName).text.toString())
        // A rating of 4 and a comment are filled in before sending, and both reach the stored
        // invitation.
        invite.findViewById<RatingBar>(R.id.twitterInvitationRating).rating = 4f
        invite.findViewById<TextInputEditText>(R.id.twitterInvitationComment).setText("Always helpful and kind with everyone")
        invite.findViewById<View>(R.id.twitterInvitationSend).performClick()
        host.settleUntil { host.backend.invitations.isNotEmpty() }
        val sent = host.backend.invitations.single()
        // The invitation targets Mia's Twitter id "3", names the provider "twitter" and carries
        // the value 4 from the rating bar.
        assertEquals(listOf("3", "twitter", "4"), listOf(sent.socialId, sent.provider, sent.value.toString()))
        val started = mutableListOf<String>()
        // The success screen follows (the device's list of started screens also holds the earlier sign-in).
        host.settleUntil { started += generateSequence { shadowOf(invite).nextStartedActivity }.map { it.component!!.className }; InvitationSuccessActivity::class.java.name in started }
    }
}

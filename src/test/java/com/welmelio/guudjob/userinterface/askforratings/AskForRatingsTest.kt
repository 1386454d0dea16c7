/*
 * Walks from My account to the profile selector and on to the contacts screen, with a stub
 * contacts provider as the phone's address book. The Before step installs the provider and grants
 * contacts and location. luisChecked opens the contacts screen and ticks the second contact.
 * Sending starts a chooser that wraps the mail intent, whose BCC and text are checked against the
 * fake backend's share link. A profile id the backend does not know leaves the send button enabled
 * again with nothing started.
 */
package com.welmelio.guudjob.userinterface.askforratings

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.profile.rating.AskForRatingsMethodDialog
import backend.shareLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.profile.selection.toAskForRatings.ProfileToAskForRatingsSelectorActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From My account, a profile is chosen to ask for ratings, and the phone's contacts get its link by mail. */
@RunWith(RobolectricTestRunner::class)
class AskForRatingsTest {
    @get:Rule val host = AppHost()

    /** The phone's contacts: one row per e-mail address, in the columns the app asks for. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        // Every query ignores its selection and order and returns the same two rows, laid out in
        // the projection the caller asked for.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                // Each row gives four values in projection order, with the third left null.
                addRow(arrayOf("k1", "Bea Soto", null, "bea@example.com"))
                addRow(arrayOf("k2", "Luis Gil", null, "luis@example.com"))
            }
        // Only queries are answered: every write is a no-op returning null or 0.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Runs before each test and registers the stub under ContactsContract.AUTHORITY, so the app's
     * contact queries reach it.
     */
    @Before fun phone() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The contacts screen for [profileId], with Luis checked. */
    private fun luisChecked(profileId: String): AskForRatingsActivity {
        val ask = Robolectric.buildActivity(AskForRatingsActivity::class.java,
            Intent().putExtra("profileId", profileId)).setup().get()
        val list = ask.findViewById<RecyclerView>(R.id.main_ask_for_ratings_list)
        // The test waits until both contact rows are laid out. The second child is the second row
        // the stub returned.
        host.settleUntil { list.childCount == 2 }
        assertFalse(ask.findViewById<View>(R.id.main_ask_for_ratings_send).isEnabled)  // nothing chosen yet
        list.getChildAt(1).performClick()
        return ask
    }

    @Test fun aChosenProfileIsSentToTheChosenContactsByMail() {
        val user = host.signedInUser(loaded = true)
        val profile = host.backend.addProfile(user, "Cook", host.backend.addCompany("Acme North"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting this tab starts UserDetailActivity, which is built from the home screen's next
        // started intent.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mi_cuenta
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val action = detail.findViewById<View>(R.id.btn_action)
        host.settleUntil { action.visibility == View.VISIBLE }
        action.performClick()  // asking for ratings is the only action: it starts at once

        val selector = Robolectric.buildActivity(ProfileToAskForRatingsSelectorActivity::class.java, host.nextScreen(detail)).setup().get()
        // The positive answer picks contacts as the way to ask, and the next screen must be the
        // contacts screen for the chosen profile.
        methodChosen(host, selector, DialogInterface.BUTTON_POSITIVE)  // a single profile is chosen without asking
        val contacts = host.nextScreen(selector)
        assertEquals(AskForRatingsActivity::class.java.name, contacts.component!!.className)
        assertEquals(profile.id, contacts.getStringExtra("profileId"))

        val ask = luisChecked(profile.id)
        ask.findViewById<View>(R.id.main_ask_for_ratings_send).performClick()
        // Sending starts a chooser whose EXTRA_INTENT is the mail. Its BCC holds only the ticked
        // address, and its text is the profile's share link.
        val mail = host.nextScreen(ask).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("luis@example.com"), mail.getStringArrayExtra(Intent.EXTRA_BCC))
        assertEquals(host.backend.shareLink(profile), mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun theContactsLoadedShowWithoutTheNoContactsNote() {
        val user = host.signedInUser(loaded = true)
        val profile = host.backend.addProfile(user, "Cook", host.backend.addCompany("Acme North"))
        val ask = Robolectric.buildActivity(AskForRatingsActivity::class.java, Intent().putExtra("profileId", profile.id)).setup().get()
        val list = ask.findViewById<RecyclerView>(R.id.main_ask_for_ratings_list)
        host.settleUntil { list.childCount == 2 }
        assertFalse(ask.findViewById<View>(R.id.main_ask_for_ratings_no_contacts).isShown)
    }

    /**
     * The backend has no profile "gone", so the link request fails. Send is disabled while the
     * request runs and enabled again afterwards, and no screen is started.
     */
    @Test fun aProfileGoneMeanwhileSendsNothingAndSendingCanBeTriedAgain() {
        host.signedInUser(loaded = true)
        val ask = luisChecked("gone")
        val send = ask.findViewById<View>(R.id.main_ask_for_ratings_send)
        send.performClick()
        assertFalse(send.isEnabled)  // while the link is asked for
        host.settleUntil { send.isEnabled }
        assertNull(shadowOf(ask).nextStartedActivity)
    }
}

/** Answers the ask-for-ratings method question that [selector] asks once its profile is chosen (contacts: positive). */
fun methodChosen(host: AppHost, selector: ProfileToAskForRatingsSelectorActivity, button: Int) =
    host.answerDialog<AskForRatingsMethodDialog>(selector, "askForRatingsMethodFragment", button)

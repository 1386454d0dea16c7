/*
 * Tests the user editor against the fake backend. openEditor signs in a loaded user and opens the
 * editor through editorOpened, with or without a picture, returning the activity and its
 * first-name field. A save is triggered by calling onOptionsItemSelected with a RoboMenuItem for
 * action_accept rather than through an inflated menu. Each test then checks both sides: what the
 * screen shows (field error, toast, dialog, progress bar) and what the backend user holds.
 */
package com.welmelio.guudjob.userinterface.user.edit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user's own data is loaded for editing, and only a valid change is sent. */
@RunWith(RobolectricTestRunner::class)
class EditUserTest {
    @get:Rule val host = AppHost()

    private fun openEditor(withPicture: Boolean = true): Pair<EditUserActivity, EditText> {
        host.signedInUser(loaded = true)
        // picture = null is passed only when withPicture is false; otherwise editorOpened's
        // default is used.
        val edit = if (withPicture) editorOpened(host) else editorOpened(host, picture = null)
        return edit to edit.findViewById(R.id.editUserFirstNameEditText)
    }

    @Test fun aChangedNameIsSaved() {
        val (edit, firstName) = openEditor()
        firstName.setText("Anna")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        val user = host.backend.users.values.single()
        // The save runs off the test thread's view, so the test waits for the backend user's name
        // to change.
        host.settleUntil { user.name == "Anna" }
        // Fields that were not edited are sent unchanged, so the surname stays as it was.
        assertEquals("Ruiz", user.surname)
        // The account page opens over home, so Back from it stays in the app.
        val started = mutableListOf<String>()
        // Each round drains every recorded start, appending its class name, until two screens have
        // been started.
        host.settleUntil { started += generateSequence { shadowOf(edit).nextStartedActivity }.map { it.component!!.className }; started.size >= 2 }
        // The account page is started after home, so it comes first here.
        assertEquals(listOf(UserDetailActivity::class.java.name, HomeActivity::class.java.name), started)  // newest first
    }

    @Test fun aSaveTheServerFailsIsReportedAndTheEditsStay() {
        val (edit, firstName) = openEditor()
        // Set after the editor opened, so only the save fails, not the load.
        host.backend.userUpdateFails = true
        firstName.setText("Anna")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        // Waits until the error dialog is actually showing, not just created.
        host.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(edit.getString(R.string.popup_text_generic_error), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After the failure the progress bar is hidden, the field is back with the typed text and
        // the editor stays open.
        assertFalse(edit.findViewById<View>(R.id.progress_bar).isShown)
        assertTrue(firstName.isShown)
        assertEquals("Anna", firstName.text.toString())
        assertFalse(edit.isFinishing)
    }

    @Test fun anEmptyNameIsRefusedBeforeSending() {
        val (edit, firstName) = openEditor()
        firstName.setText("")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        // The empty field's layout shows the missing-field error.
        assertEquals(edit.getString(R.string.missing_field_error),
            edit.findViewById<TextInputLayout>(R.id.first_name_text_field_layout).error?.toString())
        // The backend name is unchanged, so nothing was sent.
        assertEquals("Ana", host.backend.users.values.single().name)
    }

    @Test fun aUserWithoutAPictureAddsOneBeforeSaving() {
        val (edit, firstName) = openEditor(withPicture = false)
        val user = host.backend.users.values.single()
        firstName.setText("Anna")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        // Without a picture the save stops with a toast.
        assertEquals(edit.getString(R.string.edit_user_missing_picture_error), ShadowToast.getTextOfLatestToast())
        edit.findViewById<View>(R.id.company_add_profile_button).performClick()  // adding a profile asks the same
        // Two toasts in all: one from the save and one from the add-profile button.
        assertEquals(2, ShadowToast.shownToastCount())
        // Runs pending main-thread work, so a screen start that was queued would be recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Both are compared as one pair: no screen was started and the backend name is still
        // unchanged.
        assertEquals(null to "Ana", shadowOf(edit).nextStartedActivity to user.name)

        // The picture screen uploads one (EditPictureTest) and answers OK: the editor reloads, and the save goes through.
        edit.findViewById<View>(R.id.add_picture_button).performClick()
        // The picture screen is started for a result, which the test answers itself.
        val picture = shadowOf(edit).nextStartedActivityForResult
        // Stands in for the upload by setting the avatar on the backend user.
        user.avatarUrl = "http://127.0.0.1:8089/avatars/ana.jpg"
        // The OK result makes the editor reload the user from the backend.
        shadowOf(edit).receiveResult(picture.intent, Activity.RESULT_OK, null)
        // The reload puts the backend name back in the field, which is why the new name is typed
        // again.
        host.settleUntil { firstName.text.toString() == "Ana" }
        firstName.setText("Anna")
        edit.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { user.name == "Anna" }
        // Still two toasts, so the successful save showed none.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}

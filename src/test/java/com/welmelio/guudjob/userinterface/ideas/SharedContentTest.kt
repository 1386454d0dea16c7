/*
 * Drives the app's share target end to end. A share intent is built the way another app would send
 * it and resolved to the one activity that claims it. It then passes through the room chooser and
 * the idea form until the backend holds an idea. share feeds shareToIdea, and each test reads the
 * outcome from host.backend.ideaStore afterwards. A signed-in employee must exist before the
 * chooser starts; without one the chooser closes at once with a toast.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.addRoom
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An idea created from text or a picture that another app shares. */
@RunWith(RobolectricTestRunner::class)
class SharedContentTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The share intent another app sends, sent to the screen that Android finds for it. */
    private fun share(text: String? = null, picture: Uri? = null): Intent {
        // The MIME type follows the payload: a picture share resolves as image/jpeg and a text
        // share as text/plain. A missing text or picture is put as a null extra.
        val send = Intent(Intent.ACTION_SEND).setType(if (picture != null) "image/jpeg" else "text/plain")
            .putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_STREAM, picture)
        // single() throws unless exactly one activity answers this intent, so a second matching
        // share target makes every test here fail before any screen opens.
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        return send.setComponent(ComponentName(target.packageName, target.name))
    }

    /** Shares [send] from a signed-in employee, chooses the one public room and names the idea; returns the form. */
    private fun shareToIdea(send: () -> Intent, expectedContent: String): SubmitIdeaActivity {
        val company = host.employee().second
        host.backend.addRoom(company, "Announcements", "official_room")
        host.backend.addRoom(company, "Kitchen")
        val chooser = Robolectric.buildActivity(CreateIdeaFromSharedContent::class.java, send()).setup().get()
        val submit = chooser.findViewById<View>(R.id.submitButton)
        // The submit button is clicked only once it has become enabled, after the chooser has
        // settled with the rooms added above.
        host.settleUntil { submit.isEnabled }
        submit.performClick()
        // The form is built from the intent the chooser started, so whatever the chooser passed
        // along reaches it.
        val form = Robolectric.buildActivity(SubmitIdeaActivity::class.java, host.nextScreen(chooser)).setup().get()
        val content = form.findViewById<EditText>(R.id.input_content)
        // Waiting on the content field shows the shared text has reached the form; a picture-only
        // share expects the field to stay empty.
        host.settleUntil { content.text.toString() == expectedContent }
        form.findViewById<EditText>(R.id.input_title).setText("Monday lunch")
        form.findViewById<TextView>(R.id.share_idea).performClick()
        // The form finishing is taken as the sign that the idea was sent, and the callers then
        // inspect the backend.
        host.settleUntil { form.isFinishing }
        return form
    }

    @Test fun sharedTextBecomesAnIdeaInTheChosenPublicRoom() {
        shareToIdea({ share("Lunch together on Mondays") }, "Lunch together on Mondays")
        // single() also checks that one share produced exactly one idea.
        val idea = host.backend.ideaStore.ideas.single()
        assertEquals(listOf("Kitchen", "Monday lunch", "Lunch together on Mondays"),
            listOf(host.backend.ideaStore.rooms.getValue(idea.roomId).name, idea.title, idea.content))
    }

    @Test fun aSharedPictureIsSentAsTheIdeasPicture() {
        val picture = File(app.cacheDir, "menu.jpg").apply { writeBytes(byteArrayOf(7, 8)) }
        val form = shareToIdea({ share(picture = Uri.fromFile(picture)) }, "")
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.preview_submit_picture).visibility)
        // Only the stored image name is checked, and it must begin with "temp"; the picture's
        // bytes are not compared.
        assertTrue(host.backend.ideaStore.ideas.single().image!!.startsWith("temp"))
    }

    @Test fun aSignedOutUserCannotShare() {
        // No employee is created here, so nobody is signed in when the chooser starts.
        val chooser = Robolectric.buildActivity(CreateIdeaFromSharedContent::class.java, share("Lunch")).setup().get()
        assertTrue(chooser.isFinishing)
        assertEquals(app.getString(R.string.not_logged_in_to_share_content), ShadowToast.getTextOfLatestToast())
    }
}

package com.welmelio.guudjob.userinterface.ideas

import android.content.ComponentName
import android.content.Intent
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

/** J86 an idea created from text another app shares. */
@RunWith(RobolectricTestRunner::class)
class SharedContentTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The share intent another app sends, sent to the screen that Android finds for it. */
    private fun share(text: String): Intent {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val target = app.packageManager.queryIntentActivities(send, 0).single().activityInfo
        return send.setComponent(ComponentName(target.packageName, target.name))
    }

    @Test fun sharedTextBecomesAnIdeaInTheChosenRoom() {
        val company = host.employee().second
        host.backend.addRoom(company, "Announcements", "official_room")
        val room = host.backend.addRoom(company, "Kitchen")

        val chooser = Robolectric.buildActivity(CreateIdeaFromSharedContent::class.java, share("Lunch together on Mondays")).setup().get()
        val submit = chooser.findViewById<View>(R.id.submitButton)
        host.settleUntil { submit.isEnabled }
        submit.performClick()
        val form = Robolectric.buildActivity(SubmitIdeaActivity::class.java, host.nextScreen(chooser)).setup().get()
        val content = form.findViewById<EditText>(R.id.input_content)
        host.settleUntil { content.text.toString() == "Lunch together on Mondays" }
        form.findViewById<EditText>(R.id.input_title).setText("Monday lunch")
        form.findViewById<TextView>(R.id.share_idea).performClick()
        host.settleUntil { form.isFinishing }
        val idea = host.backend.ideaStore.ideas.single()
        assertEquals(listOf(room.id, "Monday lunch", "Lunch together on Mondays"), listOf(idea.roomId, idea.title, idea.content))
    }

    @Test fun aSignedOutUserCannotShare() {
        val chooser = Robolectric.buildActivity(CreateIdeaFromSharedContent::class.java, share("Lunch")).setup().get()
        assertTrue(chooser.isFinishing)
        assertEquals(app.getString(R.string.not_logged_in_to_share_content), ShadowToast.getTextOfLatestToast())
    }
}

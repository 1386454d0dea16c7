/*
 * Edits a freelance profession's description and place in one Robolectric test. The account editor
 * opens the freelance screen, the screen saves, and its result makes the editor show the new place
 * and description. The seeded address carries a city, which is what the editor's info line shows.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.freelance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.editorOpened
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** A freelance profession's place and description are edited from the account editor, which then shows them. */
@RunWith(RobolectricTestRunner::class)
class EditFreelanceProfessionTest {
    @get:Rule val host = AppHost()

    @Test fun anEditedFreelanceProfessionIsShown() {
        val cook = host.backend.addProfile(host.signedInUser(loaded = true), "Cook").apply {
            description = "Tapas"
            address = mapOf("raw_address" to "Calle Luna 5, Sevilla", "city" to "Sevilla", "latitude" to 37.39, "longitude" to -5.98)
        }
        val edit = editorOpened(host)
        val info = edit.findViewById<TextView>(R.id.profession_info)
        // Waiting for the seeded city makes sure the profile has loaded before the edit button is
        // pressed.
        host.settleUntil { info.text.toString() == "Cook at Sevilla" }
        edit.findViewById<View>(R.id.edit_profile_button).performClick()
        val intent = host.nextScreen(edit)
        assertEquals(EditFreelanceProfessionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(EditFreelanceProfessionActivity::class.java, intent).setup().get()
        val description = screen.findViewById<EditText>(R.id.editFreelanceDescription)
        assertEquals("Tapas", description.text.toString())
        description.setText("Paella")
        screen.findViewById<View>(R.id.editFreelanceLocation).performClick()
        // The place answer has an address and coordinates but no city.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("place_id", "p3")
            .putExtra("place_address", "Plaza Mayor 1, Valencia").putExtra("place_latitude", 39.47).putExtra("place_longitude", -0.38))
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { screen.isFinishing }
        // The editor is given only the result code, against the intent it started.
        shadowOf(edit).receiveResult(intent, shadowOf(screen).resultCode, null)
        host.settleUntil { info.text.toString() == "Cook at Valencia" }
        // The description is expected to be shown wrapped in double quotes.
        assertEquals("\"Paella\"", edit.findViewById<TextView>(R.id.profession_description).text.toString())
        // cook is the object addProfile returned, so this expects the backend to have updated that
        // same instance.
        assertEquals(listOf(39.47, -0.38), listOf(cook.address!!["latitude"], cook.address!!["longitude"]))
    }
}

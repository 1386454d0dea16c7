/*
 * Robolectric tests that turn a freelance profile into an employee profile. open() signs in, adds
 * a profile with an address, opens the account editor, then the freelance profession screen, and
 * from there the to-employee screen. The editor and freelance screens are kept in lateinit fields
 * so a test can pass results back down the chain. The company picker is not run: its result
 * arrives through receiveResult with place_id and place_name extras. Accept is pressed through the
 * options menu, and the backend's profile shows whether companyId was saved.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.toEmployee

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import com.welmelio.guudjob.userinterface.user.edit.editorOpened
import com.welmelio.guudjob.userinterface.user.edit.profession.freelance.EditFreelanceProfessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** A freelance profile becomes an employee profile of the company picked, from its profession screen in the account editor. */
@RunWith(RobolectricTestRunner::class)
class ToEmployeeProfessionTest {
    @get:Rule val host = AppHost()

    /**
     * Both fields are set by open(); reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var edit: EditUserActivity
    private lateinit var freelance: EditFreelanceProfessionActivity

    /**
     * The editor's profession summary, read fresh on each poll.
     */
    private fun info() = edit.findViewById<TextView>(R.id.profession_info).text.toString()

    private fun open(): Pair<ToEmployeeProfessionActivity, String> {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook")
            .apply { address = mapOf("raw_address" to "Calle Luna 5, Sevilla", "city" to "Sevilla") }
        edit = editorOpened(host)
        // With no company yet, the summary shows the profession at the address's city. Waiting for
        // it ensures the editor has loaded the profile before its edit button is pressed.
        host.settleUntil { info() == "Cook at Sevilla" }
        edit.findViewById<View>(R.id.edit_profile_button).performClick()
        freelance = Robolectric.buildActivity(EditFreelanceProfessionActivity::class.java, host.nextScreen(edit)).setup().get()
        freelance.findViewById<View>(R.id.editFreelanceToEmployee).performClick()
        // Builds the screen from the intent the freelance screen started, paired with the profile
        // id for the backend checks.
        return Robolectric.buildActivity(ToEmployeeProfessionActivity::class.java,
            shadowOf(freelance).nextStartedActivity).setup().get() to profile.id
    }

    @Test fun thePickedCompanyIsSaved() {
        val acme = host.backend.addCompany("Acme North")
        val (screen, id) = open()
        screen.findViewById<View>(R.id.editCompanyField).performClick()
        // Stands in for the picker's result, with the company's id as place_id.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("place_id", acme.id).putExtra("place_name", "Acme North"))
        // RoboMenuItem triggers the toolbar's accept action as if it had been tapped.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(acme.id, host.backend.profiles.getValue(id).companyId)
        // The freelance screen closes on it, and the account editor shows the company.
        shadowOf(freelance).receiveResult(screen.intent, shadowOf(screen).resultCode, null)
        assertTrue(freelance.isFinishing)
        shadowOf(edit).receiveResult(freelance.intent, shadowOf(freelance).resultCode, null)
        host.settleUntil { info() == "Cook at Acme North" }
    }

    @Test fun aPlaceTheServerRefusesIsReportedAndTheScreenStays() {
        val (screen, id) = open()
        screen.findViewById<View>(R.id.editCompanyField).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("place_id", "nowhere").putExtra("place_name", "Nowhere"))
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.popup_text_generic_error), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.findViewById<View>(R.id.progressBar).isShown)
        assertFalse(screen.isFinishing)
        // The refusal leaves the profile without a company.
        assertNull(host.backend.profiles.getValue(id).companyId)
    }

    @Test fun noCompanyIsRefusedBeforeSending() {
        val (screen, id) = open()
        assertNull("the screen opens without an error", ShadowToast.getLatestToast())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        // With no company chosen, the field's layout shows the missing-field error; 370 confirms
        // the profile did not change.
        assertEquals(screen.getString(R.string.missing_field_error),
            screen.findViewById<TextInputLayout>(R.id.editCompanyForm).error?.toString())
        assertNull(host.backend.profiles.getValue(id).companyId)
    }
}

package com.welmelio.guudjob.userinterface.user.edit.profession.toEmployee

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J77: a freelance profile becomes an employee profile of the company picked. */
@RunWith(RobolectricTestRunner::class)
class ToEmployeeProfessionTest {
    @get:Rule val host = AppHost()

    private fun open(): Pair<ToEmployeeProfessionActivity, String> {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook")
        return Robolectric.buildActivity(ToEmployeeProfessionActivity::class.java,
            Intent().putExtra("profileId", profile.id)).setup().get() to profile.id
    }

    @Test fun thePickedCompanyIsSaved() {
        val acme = host.backend.addCompany("Acme North")
        val (screen, id) = open()
        screen.findViewById<View>(R.id.editCompanyField).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("place_id", acme.id).putExtra("place_name", "Acme North"))
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(acme.id, host.backend.profiles.getValue(id).companyId)
    }

    @Test fun noCompanyIsRefusedBeforeSending() {
        val (screen, id) = open()
        assertNull("the screen opens without an error", ShadowToast.getLatestToast())
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        assertEquals(screen.getString(R.string.missing_field_error),
            screen.findViewById<TextInputLayout>(R.id.editCompanyForm).error?.toString())
        assertNull(host.backend.profiles.getValue(id).companyId)
    }
}

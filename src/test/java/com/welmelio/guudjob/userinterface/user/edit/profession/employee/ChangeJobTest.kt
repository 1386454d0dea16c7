/*
 * Checks changing an employee profile's job on its profession screen, reached through the account
 * editor. chefPicked seeds two profiles so the job search can offer the other job, then picks that
 * job. The tests differ in whether the backend still holds the profile when the change arrives.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.employee

import android.app.Activity
import android.widget.AutoCompleteTextView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.professionOpened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An employee changes the job of their profile to one picked from the job search on its profession screen. */
@RunWith(RobolectricTestRunner::class)
class ChangeJobTest {
    @get:Rule val host = AppHost()

    /** Ana, a cook at Acme North (and a chef on her own), picks "Chef" for her cook profile; returns the screen and the profile. */
    private fun chefPicked(): Pair<EditEmployeeProfessionActivity, String> {
        val user = host.signedInUser(loaded = true)
        val cook = host.backend.addProfile(user, "Cook", host.backend.addCompany("Acme North"))
        // This second profile is what the job search finds for the typed letters.
        host.backend.addProfile(user, "Chef")
        val profession = professionOpened(host, "Acme North")
        val job = profession.findViewById<AutoCompleteTextView>(R.id.editEmployeeJob)
        assertEquals("Cook", job.text.toString())
        job.requestFocus()
        job.setText("ch")
        host.settleUntil { job.isPopupShowing }
        job.listSelection = 0
        job.performCompletion()
        return profession to cook.id
    }

    @Test fun thePickedJobBecomesTheProfilesJob() {
        val (profession, id) = chefPicked()
        // No save is pressed: picking the job is expected to send the change and end the screen.
        host.settleUntil { profession.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(profession).resultCode)
        assertEquals("Chef", host.backend.profiles.getValue(id).job)
    }

    @Test fun aRefusedChangeShowsTheJobAgain() {
        val (profession, id) = chefPicked()
        // The profile is removed before the host settles again, so the change reaches a backend
        // that no longer has the profile.
        host.backend.profiles.remove(id)  // deleted meanwhile: the change is refused
        val job = profession.findViewById<AutoCompleteTextView>(R.id.editEmployeeJob)
        // The dialog goes and the field shows the profile's job again; the screen stays.
        host.settleUntil { job.text.toString() == "Cook" && profession.supportFragmentManager.findFragmentByTag("changeJob") == null }
        assertFalse(profession.isFinishing)
    }
}

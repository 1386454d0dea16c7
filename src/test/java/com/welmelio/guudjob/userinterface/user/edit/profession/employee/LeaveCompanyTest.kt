/*
 * Checks replacing an employee profile's company through the place picker opened from its
 * profession screen. pickerOpened leaves the picker's intent unanswered, and each test answers it.
 * A pick ends the screen with the new company stored; a cancel keeps both the screen and the old
 * company.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession.employee

import android.app.Activity
import android.content.Intent
import android.view.View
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

/** An employee leaves their company for the one they pick, from editing their profession. */
@RunWith(RobolectricTestRunner::class)
class LeaveCompanyTest {
    @get:Rule val host = AppHost()

    /** The picker opened from the profession screen of Ana's profile at Acme North, reached from editing her account. */
    private fun pickerOpened(): Triple<EditEmployeeProfessionActivity, Intent, String> {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook", host.backend.addCompany("Acme North"))
        val profession = professionOpened(host, "Acme North")
        profession.findViewById<View>(R.id.editEmployeeChangeCompany).performClick()
        return Triple(profession, shadowOf(profession).nextStartedActivity, profile.id)
    }

    @Test fun thePickedCompanyReplacesTheLeftOne() {
        // The new company is added first, so its id can be sent back as the picked place_id.
        val south = host.backend.addCompany("Acme South")
        val (profession, picker, id) = pickerOpened()
        shadowOf(profession).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("place_id", south.id).putExtra("place_name", "Acme South"))
        host.settleUntil { profession.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(profession).resultCode)
        assertEquals(south.id, host.backend.profiles.getValue(id).companyId)
    }

    @Test fun aCancelledPickLeavesNothing() {
        val (profession, picker, id) = pickerOpened()
        // The company stored before the cancel, to compare with the company after it.
        val north = host.backend.profiles.getValue(id).companyId
        shadowOf(profession).receiveResult(picker, Activity.RESULT_CANCELED, null)
        // The condition holds at once. The assertions below then check that the cancel neither
        // finished the screen nor changed the company.
        host.settleUntil { true }
        assertFalse(profession.isFinishing)
        assertEquals(north, host.backend.profiles.getValue(id).companyId)
    }
}

/*
 * Drives profile deletion from the profession screen. confirm creates a profile, opens its
 * profession screen and starts DeleteProfileActivity from there. It then answers the confirmation
 * dialog and feeds the delete screen's result code back to the profession screen. The tests check
 * the backend's profiles map, and whether the profession screen finished and with which result.
 */
package com.welmelio.guudjob.userinterface.profile.delete

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.rating.ConfirmationDialog
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.employee.EditEmployeeProfessionActivity
import com.welmelio.guudjob.userinterface.user.edit.professionOpened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A profile is deleted from its profession screen (reached from editing the account) only once the user confirms. */
@RunWith(RobolectricTestRunner::class)
class DeleteProfileTest {
    @get:Rule val host = AppHost()

    /** Ana's profile at Acme North, its deletion opened from its profession screen and answered with [answer]. */
    private fun confirm(answer: Int): Triple<EditEmployeeProfessionActivity, DeleteProfileActivity, String> {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook", host.backend.addCompany("Acme North"))
        // The profession screen is found by the company name, which must match the company added
        // on the line above.
        val profession = professionOpened(host, "Acme North")
        profession.findViewById<View>(R.id.editEmployeeDeleteProfile).performClick()
        val screen = host.nextScreen(profession)
        // The delete button must lead straight to DeleteProfileActivity.
        assertEquals(DeleteProfileActivity::class.java.name, screen.component!!.className)
        val delete = Robolectric.buildActivity(DeleteProfileActivity::class.java, screen).setup().get()
        // The dialog is found by its fragment tag and answered with the given button.
        host.answerDialog<ConfirmationDialog>(delete, "confirmationFragment", answer)
        host.settleUntil { delete.isFinishing }
        // The profession screen receives exactly the result code the delete screen ended with, so
        // its reaction depends only on the answer given.
        shadowOf(profession).receiveResult(screen, shadowOf(delete).resultCode, null)
        return Triple(profession, delete, profile.id)
    }

    @Test fun aConfirmedProfileIsDeleted() {
        val (profession, _, id) = confirm(DialogInterface.BUTTON_POSITIVE)
        assertTrue(host.backend.profiles[id] == null)
        // A confirmed deletion also closes the profession screen, with RESULT_OK.
        assertTrue(profession.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(profession).resultCode)
    }

    @Test fun aDeclinedDeletionKeepsTheProfile() {
        val (profession, delete, id) = confirm(DialogInterface.BUTTON_NEGATIVE)
        // A declined deletion ends the delete screen with RESULT_CANCELED, and the profession
        // screen stays open with the profile still on the backend.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).resultCode)
        assertTrue(host.backend.profiles[id] != null)
        assertFalse(profession.isFinishing)
    }
}

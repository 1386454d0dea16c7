package com.welmelio.guudjob.userinterface.profile.delete

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.rating.ConfirmationDialog
import com.guudjob.aconnect.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J83: a profile is deleted only once the user confirms. */
@RunWith(RobolectricTestRunner::class)
class DeleteProfileTest {
    @get:Rule val host = AppHost()

    private fun confirm(answer: Int): Pair<DeleteProfileActivity, String> {
        val profile = host.backend.addProfile(host.signedInUser(loaded = true), "Cook")
        val delete = Robolectric.buildActivity(DeleteProfileActivity::class.java,
            Intent().putExtra("profileId", profile.id)).setup().get()
        var dialog: ConfirmationDialog? = null
        host.settleUntil {
            dialog = delete.supportFragmentManager.findFragmentByTag("fragment")!!.childFragmentManager
                .findFragmentByTag("confirmationFragment") as? ConfirmationDialog
            dialog != null
        }
        (dialog!!.dialog as AlertDialog).getButton(answer).performClick()
        return delete to profile.id
    }

    @Test fun aConfirmedProfileIsDeleted() {
        val (delete, id) = confirm(DialogInterface.BUTTON_POSITIVE)
        host.settleUntil { delete.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(delete).resultCode)
        assertTrue(host.backend.profiles[id] == null)
    }

    @Test fun aDeclinedDeletionKeepsTheProfile() {
        val (delete, id) = confirm(DialogInterface.BUTTON_NEGATIVE)
        host.settleUntil { delete.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(delete).resultCode)
        assertTrue(host.backend.profiles[id] != null)
    }
}

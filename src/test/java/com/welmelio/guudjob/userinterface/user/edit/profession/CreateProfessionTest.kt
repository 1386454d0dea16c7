/*
 * Checks adding an employee or a freelance profession from the account editor in Robolectric.
 * createOpened builds the shared start: the editor, the create screen and a job picked from the
 * search. pickAndSave builds the shared end: a place is picked, the profession is saved and the
 * result goes back to the editor. The tests differ in the screen, field and place they use.
 * receiveResult needs an intent matching the one the editor started, so that intent travels with
 * the screens.
 */
package com.welmelio.guudjob.userinterface.user.edit.profession

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Place
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import com.welmelio.guudjob.userinterface.user.edit.editorOpened
import com.welmelio.guudjob.userinterface.user.edit.profession.employee.CreateEmployeeProfessionActivity
import com.welmelio.guudjob.userinterface.user.edit.profession.freelance.CreateFreelanceProfessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** A user without a profession adds one from editing their account, and the editor then shows it. */
@RunWith(RobolectricTestRunner::class)
class CreateProfessionTest {
    @get:Rule val host = AppHost()

    /**
     * Ana's editor, the create screen [kind] that its [button] opens (with its intent), and "Cook" picked
     * there from the job search (a job Eva's profile holds).
     */
    private fun <T : AppCompatActivity> createOpened(button: Int, kind: Class<T>, job: Int): Triple<EditUserActivity, Intent, T> {
        host.signedInUser(loaded = true)
        val edit = editorOpened(host)
        // The second user must be added after editorOpened, whose users.values.single() would
        // throw with two users. Their profile gives the job search a "Cook" to suggest.
        host.backend.addProfile(host.backend.addUser("Eva", "Gil", "eva@example.com", "secret-2"), "Cook")
        edit.findViewById<View>(button).performClick()
        val intent = host.nextScreen(edit)
        assertEquals(kind.name, intent.component!!.className)
        val create = Robolectric.buildActivity(kind, intent).setup().get()
        val field = create.findViewById<AutoCompleteTextView>(job)
        // The suggestion popup shows only for a focused field, so focus comes before the typed
        // text that starts the filtering.
        field.requestFocus()
        field.setText("co")
        host.settleUntil { field.isPopupShowing }
        // listSelection 0 marks the first suggestion, which performCompletion then puts into the
        // field as if it were tapped.
        field.listSelection = 0
        field.performCompletion()
        return Triple(edit, intent, create)
    }

    /**
     * single throws unless exactly one user has that name. An empty result means no profile was
     * stored for them.
     */
    private fun anasProfiles() = host.backend.users.values.single { it.name == "Ana" }.let { ana -> host.backend.profiles.values.filter { it.userId == ana.id } }

    /** [create]'s place picker (opened by [field]) answers [place]; then its save, back in [edit] once it ends. */
    private fun pickAndSave(edit: EditUserActivity, intent: Intent, create: AppCompatActivity, field: Int, place: Intent) {
        create.findViewById<View>(field).performClick()
        // The place field's click started the picker. Its intent is popped here and answered with
        // the given place extras.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivity, Activity.RESULT_OK, place)
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { create.isFinishing }
        // The editor gets the create screen's result code with no data, against the intent it
        // started.
        shadowOf(edit).receiveResult(intent, shadowOf(create).resultCode, null)
    }

    /** A place the stand-in doesn't know is refused first: the failure is told once, not again at each later change. */
    @Test fun anEmployeeProfessionAtAPickedPlaceIsShown() {
        host.backend.places["p1"] = Place("p1", "Bar Sol", "Calle Sol 2, Madrid", 40.41, -3.7)
        val (edit, intent, create) = createOpened(R.id.company_add_profile_button, CreateEmployeeProfessionActivity::class.java, R.id.createEmployeeJob)
        create.findViewById<View>(R.id.createEmployeeCompany).performClick()
        // The first pick names a place id not seeded in backend.places, so the save below is
        // expected to be refused with a toast.
        shadowOf(create).receiveResult(shadowOf(create).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("place_id", "p9").putExtra("place_name", "Bar Luna"))
        // This count is the baseline before saving. For example, 3 toasts before the save means
        // the refusal must bring the count to 4, and editing the description must leave it at 4.
        val toasts = ShadowToast.shownToastCount()
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        host.settleUntil { ShadowToast.shownToastCount() == toasts + 1 }
        create.findViewById<EditText>(R.id.createEmployeeDescription).setText("Tapas")
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        pickAndSave(edit, intent, create, R.id.createEmployeeCompany, Intent().putExtra("place_id", "p1").putExtra("place_name", "Bar Sol"))
        val info = edit.findViewById<TextView>(R.id.profession_info)
        host.settleUntil { info.text.toString() == "Cook at Bar Sol" }
        assertEquals("\"Tapas\"", edit.findViewById<TextView>(R.id.profession_description).text.toString())
    }

    @Test fun aFreelanceProfessionAtAPickedAddressIsShown() {
        val (edit, intent, create) = createOpened(R.id.freelance_add_profile_button, CreateFreelanceProfessionActivity::class.java, R.id.createFreelanceJob)
        pickAndSave(edit, intent, create, R.id.createFreelanceLocation, Intent().putExtra("place_id", "p2")
            .putExtra("place_address", "Calle Luna 5, Sevilla").putExtra("place_latitude", 37.39).putExtra("place_longitude", -5.98))
        // The editor shows the city, although the pick carried only a full address and
        // coordinates.
        host.settleUntil { edit.findViewById<TextView>(R.id.profession_info).text.toString() == "Cook at Sevilla" }
        // single() also proves that exactly one profile was created.
        val address = anasProfiles().single().address!!
        assertEquals(listOf("Calle Luna 5, Sevilla", 37.39, -5.98), listOf(address["raw_address"], address["latitude"], address["longitude"]))
    }

    @Test fun anEmployeeProfessionWithoutACompanyIsNotSent() {
        val (_, _, create) = createOpened(R.id.company_add_profile_button, CreateEmployeeProfessionActivity::class.java, R.id.createEmployeeJob)
        // No company was picked, so the save is expected to be refused at once; the checks below
        // run without waiting.
        create.onOptionsItemSelected(RoboMenuItem(R.id.action_accept))
        assertEquals(create.getString(R.string.missing_field_error), create.findViewById<TextView>(R.id.createEmployeeCompany).error?.toString())
        assertFalse(create.isFinishing)
        assertTrue(anasProfiles().isEmpty())
    }
}

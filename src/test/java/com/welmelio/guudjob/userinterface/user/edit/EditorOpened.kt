/*
 * Helpers that bring a Robolectric test to a loaded account editor, or on from it to the employee
 * profession screen. Each returns only once its screen shows backend data, so callers can use its
 * fields at once.
 */
package com.welmelio.guudjob.userinterface.user.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.user.edit.profession.employee.EditEmployeeProfessionActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** The account editor of [host]'s signed-in user, given [picture] (a save asks for one), once it shows their data. */
fun editorOpened(host: AppHost, picture: String? = "http://127.0.0.1:8089/avatars/ana.jpg"): EditUserActivity {
    // users.values.single() throws unless exactly one user exists, so tests must add any other
    // user only after this call.
    host.backend.users.values.single().avatarUrl = picture
    val edit = Robolectric.buildActivity(EditUserActivity::class.java).setup().get()
    host.settleUntil { edit.findViewById<EditText>(R.id.editUserFirstNameEditText).text.toString() == "Ana" }
    return edit
}

/** The profession screen of the user's employee profile at [company], opened from the editor, once it shows the company. */
fun professionOpened(host: AppHost, company: String): EditEmployeeProfessionActivity {
    val edit = editorOpened(host)
    edit.findViewById<View>(R.id.edit_profile_button).performClick()
    val screen = host.nextScreen(edit)
    assertEquals(EditEmployeeProfessionActivity::class.java.name, screen.component!!.className)
    // The screen is built from the intent the editor started, so it gets the same extras the
    // editor put there.
    val profession = Robolectric.buildActivity(EditEmployeeProfessionActivity::class.java, screen).setup().get()
    host.settleUntil { profession.findViewById<TextView>(R.id.editEmployeeCompany).text.toString() == company }
    return profession
}

/*
 * Sends suggestions through the real navigation path: home loads the sidebar products, the actions
 * menu's suggestions item starts a screen, home receives that intent as a new intent and forwards
 * to the suggestion form. openForm prepares the backend first, with the confidentiality flag, the
 * employee's "suggestion_box" product and one main category with two subcategories, because home
 * and the form read them while starting. It returns the form with that main category already
 * chosen, leaving the subcategory, text and submit to each test.
 */
package com.welmelio.guudjob.userinterface.suggestions

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.session.SessionManager
import backend.IdeaStore
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.actions.ActionsActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A suggestion sent from the suggestion box that the actions menu opens. */
@RunWith(RobolectricTestRunner::class)
class NewSuggestionTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openForm(canBeConfidential: Boolean = true): NewSuggestionActivity {
        // Decides whether the form offers the confidential option; the second test sets it false
        // and expects the group hidden.
        host.backend.ideaStore.suggestionsCanBeConfidential = canBeConfidential
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Adds the suggestion box to the employee's products so the actions menu can open it.
        host.employee().second.products["suggestion_box"] = "Suggestions"
        // One main category "m1" with subcategories "c1" and "c2", in that order.
        host.backend.ideaStore.categories += IdeaStore.Category("m1", "Office", listOf("c1" to "Furniture", "c2" to "Lighting"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The actions screen is built only after home has stored the sidebar products in
        // SessionManager.
        host.settleUntil { SessionManager.getInstance().getSidebarAvailableProducts() != null }
        val actions = Robolectric.buildActivity(ActionsActivity::class.java).setup().get()
        actions.findViewById<View>(R.id.suggestionsItem).performClick()
        // The intent the actions screen started is handed to home as a new intent; home then
        // starts the form, whose intent nextScreen returns.
        home.newIntent(shadowOf(actions).nextStartedActivity)
        val form = Robolectric.buildActivity(NewSuggestionActivity::class.java, host.nextScreen(home.get())).setup().get()
        val main = form.findViewById<Spinner>(R.id.mainCategorySpinner)
        // Two entries for one category, so index 0 is not a category and index 1 is "m1".
        host.settleUntil { main.adapter?.count == 2 }
        main.setSelection(1)
        return form
    }

    @Test fun aConfidentialSuggestionIsKeptWithItsCategory() {
        val form = openForm()
        // The actions menu gives no title: the screen has its own.
        assertEquals(app.getString(R.string.side_menu_suggestions), form.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        val sub = form.findViewById<Spinner>(R.id.categorySpinner)
        // Three entries for two subcategories: index 0 is not a category, index 1 is "c1" and
        // index 2 is "c2".
        host.settleUntil { sub.adapter?.count == 3 }
        sub.setSelection(2)
        form.findViewById<EditText>(R.id.titleEditText).setText("Brighter lamps")
        form.findViewById<EditText>(R.id.contentEditText).setText("The desks are dark")
        // One click ticks the checkbox, so the suggestion is sent as confidential.
        form.findViewById<View>(R.id.confidentialCheckBox).performClick()
        form.findViewById<View>(R.id.submitButton).performClick()
        host.settleUntil { form.isFinishing }
        val sent = host.backend.ideaStore.suggestions.single()
        // Title, subcategory id and flag are compared in one list, so any mismatch shows all
        // three.
        assertEquals(listOf("Brighter lamps", "c2", true), listOf(sent.title, sent.categoryId, sent.confidential))
    }

    @Test fun aSuggestionWithoutCategoryIsNotSentAndConfidentialityShowsOnlyWhereAllowed() {
        val form = openForm(canBeConfidential = false)
        // With confidentiality not allowed the whole group is hidden with GONE.
        host.settleUntil { form.findViewById<View>(R.id.confidentialGroup).visibility == View.GONE }
        form.findViewById<EditText>(R.id.titleEditText).setText("Brighter lamps")
        form.findViewById<EditText>(R.id.contentEditText).setText("The desks are dark")
        // No subcategory is chosen, so submitting shows the missing-category toast and sends
        // nothing.
        form.findViewById<View>(R.id.submitButton).performClick()
        assertEquals(app.getString(R.string.new_idea_category_missing), ShadowToast.getTextOfLatestToast())
        assertEquals(0, host.backend.ideaStore.suggestions.size)
    }
}

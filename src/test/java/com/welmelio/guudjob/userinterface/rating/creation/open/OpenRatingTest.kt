/*
 * Robolectric tests for open ratings, where the rater types the name of the person who served
 * instead of picking a profile. One test reaches the form from a company's router and detail page.
 * The other reaches it from the regular-rating success screen, which lists places near a simulated
 * location. Either way the form first starts a name screen for a result, which the test either
 * builds or fakes. The test then hands that result back with receiveResult and clears the queue of
 * started activities, so the name request is not taken for the next screen.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.viewsOf
import backend.Place
import com.welmelio.guudjob.userinterface.rating.success.RegularRatingSuccessActivity
import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.rating.success.OpenRatingSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An open rating of a company from its page, the rated person's name, its success screen. */
@RunWith(RobolectricTestRunner::class)
class OpenRatingTest {
    @get:Rule val host = AppHost()

    /**
     * Runs every task queued on the main looper right now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun anOpenRatingNamesThePersonAndIsKeptForTheCompany() {
        host.signIn()
        val company = host.backend.addCompany("Acme North")
        val router = Robolectric.buildActivity(CompanyRouterActivity::class.java,
            CompanyRouterActivity.createIntent(RuntimeEnvironment.getApplication(), company.id)).setup().get()
        // The router forwards to the company detail, which this builds from the router's next
        // intent.
        val detail = Robolectric.buildActivity(CompanyDetailActivity::class.java, host.nextScreen(router)).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.fragment_company_profile_search_recycler_view)
        // The first row of the detail's profile list must be laid out before its rate button can
        // be clicked.
        host.settleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemProfileSearchRateButton).performClick()
        val toForm = shadowOf(detail).nextStartedActivity
        val form = Robolectric.buildActivity(CreateCompanyOpenRatingActivity::class.java, toForm).setup().get()

        // The form asks first for the name of the person who served; a blank name is refused.
        val toName = shadowOf(form).nextStartedActivityForResult
        val name = Robolectric.buildActivity(RatedUserNameActivity::class.java, toName.intent).setup().get()
        // Submitting with the field empty sets an error on the input layout.
        name.findViewById<View>(R.id.ratedUserNameSubmit).performClick()
        assertNotNull(name.findViewById<TextInputLayout>(R.id.ratedUserNameInputLayout).error)
        name.findViewById<EditText>(R.id.ratedUserNameInput).setText("Leo")
        name.findViewById<View>(R.id.ratedUserNameSubmit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(name).resultCode)
        // The name screen's own result intent carries the typed name back to the form.
        shadowOf(form).receiveResult(toName.intent, Activity.RESULT_OK, shadowOf(name).resultIntent)
        // Clearing the queue keeps the name request from being read as the form's next screen.
        shadowOf(form).clearNextStartedActivities()
        idle()

        (form.findViewById<ViewGroup>(R.id.rate_selector).getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        // The star click just above, at index 4, is five stars; "Too short" is then refused with
        // an error on the comment layout.
        form.findViewById<EditText>(R.id.comment_edit_text).setText("Too short")
        form.findViewById<View>(R.id.save_button).performClick()
        assertNotNull(form.findViewById<TextInputLayout>(R.id.comment_text_input).error)
        // The longer comment passes, and saving opens the success screen.
        form.findViewById<EditText>(R.id.comment_edit_text).setText("Leo found us a table at once")
        form.findViewById<View>(R.id.save_button).performClick()
        val next = host.nextScreen(form)
        assertEquals(OpenRatingSuccessActivity::class.java.name, next.component!!.className)
        val kept = host.backend.ratings.values.single()
        // An open rating is kept against the company id and the typed name rather than a profile.
        assertEquals(listOf("open", company.id, "Leo", 5, "Leo found us a table at once"),
            listOf(kept.kind, kept.companyId, kept.ratedUserName, kept.value, kept.comment))
        val success = Robolectric.buildActivity(OpenRatingSuccessActivity::class.java, next).setup().get()
        // The message is built from its template with the typed name, next to the points text.
        assertEquals(listOf(success.getString(R.string.open_rating_success_message_template, "Leo"), "+10 points"),
            listOf(R.id.openRatingSuccessMessageText, R.id.openRatingSuccessPointsText).map { success.findViewById<TextView>(it).text.toString() })
    }

    @Test fun aPlaceNearTheRaterIsRatedFromTheRegularRatingSuccessScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Granting location and simulating a fix at 40.4, -3.7 puts the device about 1.1 km south
        // of the seeded place at 40.41, -3.7.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4; longitude = -3.7 })
        host.signIn()
        host.backend.places["p1"] = Place("p1", "Bar Sol", "Calle Sol 2", 40.41, -3.7)
        // The success screen gets its points from the points extra and shows places around the
        // device.
        val success = Robolectric.buildActivity(RegularRatingSuccessActivity::class.java,
            Intent(app, RegularRatingSuccessActivity::class.java).putExtra("points", 10)).setup().get()
        var row: View? = null
        // viewsOf walks the whole window, so the place is found by its text wherever the list
        // places it.
        host.settleUntil { row = viewsOf<TextView>(success.window.decorView).firstOrNull { it.text == "Bar Sol" }; row != null }
        // Climbs from the text up to the RecyclerView's row, so the click reaches the row's own
        // listener.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
        val toForm = shadowOf(success).nextStartedActivity
        assertEquals(CreatePlaceOpenRatingActivity::class.java.name, toForm.component!!.className)
        val form = Robolectric.buildActivity(CreatePlaceOpenRatingActivity::class.java, toForm).setup().get()
        val toName = shadowOf(form).nextStartedActivityForResult
        // The form passes the place's name on to the name screen.
        assertEquals("Bar Sol", toName.intent.getStringExtra("businessName"))
        // The name screen is not built here: its result is faked with a name extra.
        shadowOf(form).receiveResult(toName.intent, Activity.RESULT_OK, Intent().putExtra("name", "Eva"))
        shadowOf(form).clearNextStartedActivities()
        // After draining the looper, index 3 of the star row gives the value 4.
        idle()
        (form.findViewById<ViewGroup>(R.id.rate_selector).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        form.findViewById<EditText>(R.id.comment_edit_text).setText("Eva made the best coffee in town")
        form.findViewById<View>(R.id.save_button).performClick()
        host.nextScreen(form)
        val kept = host.backend.ratings.values.single()
        // The kept latitude 40.4 is the device's, not the place's 40.41.
        assertEquals(listOf("open", "p1", "Bar Sol", "Eva", 4, 40.4), listOf(kept.kind, kept.placeId, kept.placeName, kept.ratedUserName, kept.value, kept.latitude))
    }
}

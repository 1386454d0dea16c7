/*
 * Robolectric tests for rating a person at another company from their page, covering what the form
 * sends and which screen comes after it. openForm grants location, simulates a fix, signs in and
 * seeds a cook at another company. It lets the seed lambda add ratings, settings, validation codes
 * or surveys for that company, then opens the form through the cook's page and the router. send
 * fills in stars and a comment, accepts the first dialog, answers the privacy question and returns
 * the next screen's intent. That screen depends on what was seeded: success with nearby companies,
 * success with an external site, the validation code, or the survey.
 */
package com.welmelio.guudjob.userinterface.rating.creation.regular

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.Backend
import backend.Rating
import backend.ValidationCode
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.guudjob.aconnect.shownButtons
import com.guudjob.aconnect.viewsOf
import backend.addSurvey
import com.welmelio.guudjob.userinterface.rating.survey.internal_recognition.InternalRecognitionSurveyActivity
import com.welmelio.guudjob.userinterface.rating.performance.assertQuestionOnScreen
import com.welmelio.guudjob.userinterface.rating.router.CreateRegularRatingRouterActivity
import com.welmelio.guudjob.userinterface.rating.success.CreateProfileAfterRatingActivity
import com.welmelio.guudjob.userinterface.rating.success.RatingSuccessWithProviderActivity
import com.welmelio.guudjob.userinterface.rating.success.RegularRatingSuccessActivity
import backend.settingsOf
import com.welmelio.guudjob.userinterface.rating.validation.RatingValidationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A regular rating from the rated person's page, re-rating, and the validation code. */
@RunWith(RobolectricTestRunner::class)
class RegularRatingTest {
    @get:Rule val host = AppHost()

    /**
     * Set by openForm before seed runs, so seed lambdas can read its id and companyId.
     */
    private lateinit var rated: Backend.Profile

    /** Signs in, opens the page of a cook at another company, taps its action and lets the router open the form. */
    private fun openForm(seed: (Backend.User) -> Unit = {}): CreateRegularRatingActivity {
        val app = RuntimeEnvironment.getApplication()
        // The simulated fix at latitude 40.4 is what a kept rating reads back as its latitude.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4; longitude = -3.7 })
        val me = host.signedInUser(loaded = true)
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        rated = host.backend.addProfile(leo, "Cook", host.backend.addCompany("Acme North"))
        // Runs after rated is assigned and before the page opens, so whatever it seeds is there
        // when the form loads.
        seed(me)
        val toRouter = host.startFromUserPage(leo.id, R.string.user_detail_header_rate)
        assertEquals(CreateRegularRatingRouterActivity::class.java.name, toRouter.component!!.className)
        val router = Robolectric.buildActivity(CreateRegularRatingRouterActivity::class.java, toRouter).setup().get()
        val form = Robolectric.buildActivity(CreateRegularRatingActivity::class.java, host.nextScreen(router)).setup().get()
        // The form's main container only becomes visible once loading is done, so nothing is
        // clicked before that.
        host.settleUntil { form.findViewById<View>(R.id.create_regular_rating_main_container).visibility == View.VISIBLE }
        return form
    }

    /**
     * Picks stars - 1 in the star row, types the comment and presses rate, but answers no dialog.
     * A refused comment therefore stops here, with its error on the layout.
     */
    private fun fill(form: Activity, stars: Int, comment: String) {
        (form.findViewById<View>(R.id.create_regular_rating_selector) as ViewGroup).let { (it.getChildAt(0) as ViewGroup).getChildAt(stars - 1).performClick() }
        form.findViewById<EditText>(R.id.create_regular_rating_comment).setText(comment)
        form.findViewById<View>(R.id.create_regular_rating_rate_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Clicks the button of the dialog shown most recently, then drains the main looper.
     */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Fills and sends the form, accepting the terms and answering whether the rating is private; returns the next screen. */
    private fun send(form: Activity, stars: Int, comment: String, private: Boolean = false): Intent {
        fill(form, stars, comment)
        // The positive button of the first dialog accepts the terms, and then the privacy question
        // follows.
        answer(DialogInterface.BUTTON_POSITIVE)
        // Yes makes the rating private: only the rated sees it.
        assertEquals("Do you want only Leo Diaz to see this rating?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The question names the rated person; the positive button makes the rating private, the
        // negative keeps it public.
        answer(if (private) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE)
        return host.nextScreen(form)
    }

    @Test fun aRatingIsKeptAndEndsOnTheSuccessScreen() {
        val form = openForm()
        val next = send(form, 4, "Quick and friendly service")
        assertEquals(RegularRatingSuccessActivity::class.java.name, next.component!!.className)
        val kept = host.backend.ratings.values.single()
        // The latitude comes from the simulated fix, not from anything on the form.
        assertEquals(listOf("regular", rated.id, 4, "Quick and friendly service", false, 40.4),
            listOf(kept.kind, kept.profileId, kept.value, kept.comment, kept.isPrivate, kept.latitude))

        // The points won, with companies near the device to rate next; then, as the rater has no profile,
        // the offer to create one.
        val success = Robolectric.buildActivity(RegularRatingSuccessActivity::class.java, next).setup().get()
        // The points and nearby companies load after the screen starts, so the test waits for the
        // points text.
        host.settleUntil { success.findViewById<TextView>(R.id.ratingSuccessWithLocationPoints)?.text == "+10 points" }
        assertEquals(success.getString(R.string.accept), success.findViewById<TextView>(R.id.ratingSuccessWithLocationAccept).text.toString())
        success.findViewById<View>(R.id.ratingSuccessWithLocationAccept).performClick()
        // Accept only finishes the success screen; what comes next is up to the form.
        assertTrue(success.isFinishing)
        // RESULT_OK back to the form leads, for a rater with no profile, to the offer to create
        // one.
        shadowOf(form).receiveResult(next, Activity.RESULT_OK, null)
        val offer = host.nextScreen(form)
        assertEquals(CreateProfileAfterRatingActivity::class.java.name, offer.component!!.className)
        val profile = Robolectric.buildActivity(CreateProfileAfterRatingActivity::class.java, offer).setup().get()
        profile.findViewById<View>(R.id.createProfileSkipText).performClick()
        // RESULT_CANCELED from the skipped offer makes the form finish.
        shadowOf(form).receiveResult(offer, Activity.RESULT_CANCELED, null)
        assertTrue(form.isFinishing)
    }

    @Test fun aCompanyWithAnExternalSiteInvitesToPostThereToo() {
        // The provider is set as a pair of label and link on the rated company's settings.
        val form = openForm { host.backend.settingsOf(rated.companyId).externalProvider = "Maps" to "https://maps.example.com/acme" }
        val next = send(form, 5, "Quick and friendly service")
        assertEquals(RatingSuccessWithProviderActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(RatingSuccessWithProviderActivity::class.java, next).setup().get()
        // The success screen shows the provider's label.
        assertEquals("Maps", success.findViewById<TextView>(R.id.ratingSuccessWithProviderMessageText).text.toString())
        success.findViewById<View>(R.id.ratingSuccessWithProviderButton).performClick()
        // The button opens the provider's link as the data of an intent.
        assertEquals("https://maps.example.com/acme", shadowOf(success).nextStartedActivity.data.toString())
    }

    @Test fun aShortCommentIsRefusedAndNothingIsSent() {
        val form = openForm()
        // "Too slow" has 8 characters, fewer than the 10 the error is built with.
        fill(form, 2, "Too slow")
        // The first 10 picks the plural form and the second fills it in.
        assertEquals(form.resources.getQuantityString(R.plurals.create_regular_rating_comment_is_too_short, 10, 10),
            form.findViewById<TextInputLayout>(R.id.create_regular_rating_input_layout).error.toString())
        assertEquals(0, host.backend.ratings.size)
    }

    @Test fun ratingTheSamePersonAgainChangesTheEarlierRating() {
        // A rating of 2 by the signed-in user already exists for this profile.
        val form = openForm { me ->
            Rating("r1", "regular", me.id, rated.id, rated.companyId).apply { value = 2; comment = "Slow at lunch time" }
                .also { host.backend.ratings[it.id] = it }
        }
        // The form opens prefilled with the earlier comment.
        assertEquals("Slow at lunch time", form.findViewById<EditText>(R.id.create_regular_rating_comment).text.toString())
        send(form, 5, "Much faster now, thanks", private = true)
        val kept = host.backend.ratings.values.single()
        // The kept rating is still r1, now with 5 stars, the new comment and marked private.
        assertEquals(listOf("r1", 5, "Much faster now, thanks", true), listOf(kept.id, kept.value, kept.comment, kept.isPrivate))
    }

    @Test fun aCompanyThatValidatesRatingsAsksForItsCode() {
        val form = openForm {
            // One expired code and one valid code are stored under their code text for the rated
            // company.
            listOf(ValidationCode("OLD-1", rated.companyId!!, expired = true), ValidationCode("OK-1", rated.companyId!!))
                .forEach { host.backend.validationCodes[it.code] = it }
        }
        val next = send(form, 4, "Quick and friendly service")
        assertEquals(RatingValidationActivity::class.java.name, next.component!!.className)
        val validation = Robolectric.buildActivity(RatingValidationActivity::class.java, next).setup().get()
        // Tries three codes in order and records the error each leaves; the valid code leaves
        // null.
        val errors = listOf("OLD-1", "NOPE", "OK-1").map { code ->
            validation.findViewById<EditText>(R.id.ratingValidationCode).setText(code)
            validation.findViewById<View>(R.id.ratingValidationSubmit).performClick()
            // Each try ends when the progress view hides or, once a code is accepted, when the
            // screen finishes.
            host.settleUntil { validation.findViewById<View>(R.id.ratingValidationProgress).visibility != View.VISIBLE || validation.isFinishing }
            validation.findViewById<TextInputLayout>(R.id.ratingValidationCodeContainer).error?.toString()
        }
        assertEquals(listOf(validation.getString(R.string.rating_validation_code_expired),
            validation.getString(R.string.rating_validation_code_not_found), null), errors)
        // An accepted code ends the screen with RESULT_OK and marks the kept rating validated.
        assertEquals(Activity.RESULT_OK, shadowOf(validation).resultCode)
        assertEquals(true, host.backend.ratings.values.single().validated)
    }

    /** The internal recognition survey after a rating. */
    @Test fun theCompanySurveyAfterARatingIsAnsweredAndKeptWithIt() {
        // A survey for the rated company is what makes the survey screen follow the rating.
        val form = openForm { host.backend.addSurvey("review", rated.companyId!!, "Service", "Speed" to listOf("What was quick?")) }
        val next = send(form, 4, "Quick and friendly service")
        assertEquals(InternalRecognitionSurveyActivity::class.java.name, next.component!!.className)
        val survey = Robolectric.buildActivity(InternalRecognitionSurveyActivity::class.java, next).setup().get()
        var answer: EditText? = null
        // The answer field is taken as the first EditText in the window once it has loaded.
        host.settleUntil { answer = viewsOf<EditText>(survey.window.decorView).firstOrNull(); answer != null }
        assertQuestionOnScreen(answer!!.parent as View)
        answer!!.setText("The drinks came at once")
        assertEquals(listOf(R.id.closeBtn, R.id.btnNext), shownButtons(survey.window.decorView))  // its own, not the other survey screens'
        survey.findViewById<View>(R.id.btnNext).performClick()
        // Pressing next saves the answer and finishes the survey.
        host.settleUntil { survey.isFinishing }
        val kept = host.backend.surveyAnswers.single()
        // The answer is stored against the id of the rating just kept.
        assertEquals(listOf(host.backend.ratings.values.single().id, "The drinks came at once"), listOf(kept.ratingId, kept.content))
    }
}

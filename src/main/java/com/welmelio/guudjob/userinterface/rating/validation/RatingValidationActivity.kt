/*
 * Collects a validation code for one rating, sends it through RatingApi with this activity as
 * listener, and turns each callback into a field error, a toast, a login redirect or a RESULT_OK
 * finish. submit checks the trimmed text, clears any old error, shows progress and starts the
 * request. Every callback except onCodeValid first hides progress again, which re-enables the
 * submit button. Problems with the code itself are shown under the field, while account, network
 * and other failures go to a long toast.
 */
package com.welmelio.guudjob.userinterface.rating.validation

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.RatingApi
import app.support.ActivityNavigator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R

/**
 * Asks for the validation code of the rating in extra "ratingId"; a valid code ends the screen
 * with RESULT_OK.
 */
class RatingValidationActivity : AppCompatActivity(), RatingApi.RatingValidationListener {

    /**
     * Read once, on first use, from the launching intent; a missing extra does not throw here.
     */
    private val ratingId: String by lazy { intent.getStringExtra("ratingId") ?: "" }

    /**
     * Looked up on each access rather than cached, so it works only after setContentView in
     * onCreate.
     */
    private val codeField: TextInputEditText
        get() = findViewById(R.id.ratingValidationCode)

    private val codeContainer: TextInputLayout
        get() = findViewById(R.id.ratingValidationCodeContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_validation)

        findViewById<View>(R.id.ratingValidationSubmit).setOnClickListener { submit() }
        findViewById<View>(R.id.ratingValidationSkip).setOnClickListener { finish() }
    }

    private fun submit() {
        // Whitespace-only input counts as empty: "  " trims away and gets the missing-code error
        // without any request.
        val code = codeField.text?.toString()?.trim().orEmpty()
        if (code.isEmpty()) {
            codeContainer.error = getString(R.string.rating_validation_code_missing)
            return
        }
        // Cleared before sending so an error from an earlier attempt does not stay under the field
        // while the new request runs.
        codeContainer.error = null
        showProgress(true)
        // The answer arrives later through one of the listener callbacks below; submit stays
        // disabled until one of them calls showProgress(false) or the screen finishes.
        RatingApi().setRatingValidationCode(ratingId, code, this)
    }

    /**
     * Disabling submit while a request runs means the same code cannot be sent twice at once.
     */
    private fun showProgress(show: Boolean) {
        findViewById<View>(R.id.ratingValidationProgress).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ratingValidationSubmit).isEnabled = !show
    }

    private fun showCodeError(messageRes: Int) {
        showProgress(false)
        codeContainer.error = getString(messageRes)
    }

    private fun showToast(messageRes: Int) {
        showProgress(false)
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    override fun onCodeValid() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCodeExpired() = showCodeError(R.string.rating_validation_code_expired)

    override fun onCodeAlreadyUsed() = showCodeError(R.string.rating_validation_code_already_used)

    override fun onCodeNotFound() = showCodeError(R.string.rating_validation_code_not_found)

    override fun onUnknownValidationCode() = showToast(R.string.popup_text_generic_error)

    override fun notifyNetworkFailure() = showToast(R.string.popup_text_network_error)

    override fun handleError(ex: Exception?) = showToast(R.string.popup_text_generic_error)

    override fun onMaxNumberOfRatingsExceeded2() = showToast(R.string.error_max_ratings_exceeded)

    override fun onUserBlocked() = showToast(R.string.popup_text_user_blocked_error)

    override fun onUserBanned() = showToast(R.string.mail_login_user_banned)

    override fun onForbiddenFailure() = showToast(R.string.popup_text_generic_error)

    override fun onUserNoLongerExists() = showToast(R.string.popup_text_generic_error)

    override fun onNeedToConfirmMail(
        collaboratorFirstName: String?,
        collaboratorLastName: String?,
        collaboratorRawPhoneNumber: String?,
        collaboratorCountry: String?
    ) = showToast(R.string.popup_text_generic_error)

    /**
     * Progress is hidden before leaving for login so the form is usable again if the user returns
     * to it.
     */
    override fun onAuthenticationFailure() {
        showProgress(false)
        ActivityNavigator.navigateToLogin(this)
    }
}

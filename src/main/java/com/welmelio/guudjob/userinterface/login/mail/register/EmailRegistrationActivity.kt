/*
 * Collects a name, surname, email, password and GDPR consent, checks them locally, and sends them
 * to the registration view model only when the check passes. The view model reports progress as a
 * Resource, either loading, success or error. handleRegistrationResponse routes each one: it swaps
 * between the progress bar and the form, turns known data exceptions into field errors or dialogs,
 * and on success returns the user's tokens to the caller as the activity result. Each field's
 * error is cleared as soon as its text changes, and the consent error is hidden when the checkbox
 * changes.
 */
package com.welmelio.guudjob.userinterface.login.mail.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByEmailException
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByFacebookException
import com.welmelio.guudjob.data.repository.AccountAlreadyUsedByGoogleException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.PremiumCompanyRegistrationException
import com.welmelio.guudjob.data.repository.response.CreateUserResponse
import app.analytics.Analytics
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.extensions.onTextChange
import app.extensions.setErrorRes
import org.jetbrains.anko.alert
import org.jetbrains.anko.browse
import org.jetbrains.anko.intentFor
import app.registration.RegistrationData
import app.registration.RegistrationError
import app.registration.RegistrationValidator
import app.registration.RegistrationViewModel
import app.support.ErrorLogger

class EmailRegistrationActivity : AppCompatActivity() {

    private val analytics by lazy { Analytics.getInstance() }
    /**
     * Read once from resources and shared by the validator and the plural error text, so the rule
     * and the message always show the same minimum.
     */
    private val minPasswordLength by lazy { resources.getInteger(R.integer.min_password_length) }
    private val validator by lazy { RegistrationValidator(minPasswordLength) }
    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, so it is retained across
     * configuration changes while the views are rebuilt.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(RegistrationViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_registration)
        setupUi()

        // If the view model already exposes a result, it is observed again here, so a registration
        // started before recreation can still update this screen.
        viewModel.getResult()?.let { observe(it, this) { response ->
            response ?: return@observe
            handleRegistrationResponse(response)
        }}
    }

    override fun onPause() {
        super.onPause()
        // Only the progress bar is hidden here; the form's visibility is left as it was.
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    private fun setupUi() {
        setupToolbar()
        setupFields()
        setupListeners()
    }

    private fun setupListeners() {
        setupSubmitButton()
        setupGdprText()
    }

    private fun setupGdprText() {
        val moreInfo = getString(R.string.email_registration_more_info)
        val useConditions = getString(R.string.email_registration_terms_of_use)
        // The clickable span covers the last moreInfo.length characters, so the formatted consent
        // string must end with that argument; for example, a 50-character text with a 9-character
        // moreInfo gets a span from 41 to 50.
        val spannable = SpannableStringBuilder(getString(R.string.email_registration_GDPR_consent, moreInfo))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = showUseConditionsDialog()
        }, spannable.length - moreInfo.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second span is measured from the new length after the append, so it covers only the
        // trailing terms-of-use words and not the first link.
        spannable.append(getString(R.string.email_registration_GDPR_terms_of_use, useConditions))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = openTermsOfUse()
        }, spannable.length - useConditions.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val gdprText = findViewById<TextView>(R.id.consent)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        gdprText.movementMethod = LinkMovementMethod.getInstance()
        gdprText.text = spannable
    }

    private fun setupSubmitButton() {
        findViewById<View>(R.id.submit).setOnClickListener { submitForm() }
    }

    private fun showNameError() {
        // Every validation and registration error path sets the analytics loading flag to false;
        // only finishWithTokens sets it to true.
        analytics.setLoading(false)
        findViewById<TextInputLayout>(R.id.emailRegistrationNameContainer)
            .setErrorRes(R.string.email_registration_name_missing_error)
    }

    private fun setupNameField() {
        findViewById<TextInputEditText>(R.id.emailRegistrationName).onTextChange {
            findViewById<TextInputLayout>(R.id.emailRegistrationNameContainer).error = null
        }
    }

    private fun showSurnameError() {
        analytics.setLoading(false)
        findViewById<TextInputLayout>(R.id.emailRegistrationSurnameContainer)
            .setErrorRes(R.string.email_registration_surname_missing_error)
    }

    private fun setupSurnameField() {
        findViewById<TextInputEditText>(R.id.emailRegistrationSurname).onTextChange {
            findViewById<TextInputLayout>(R.id.emailRegistrationSurnameContainer).error = null
        }
    }

    private fun showEmailError() {
        analytics.setLoading(false)
        val layout: TextInputLayout = findViewById(R.id.emailRegistrationEmailContainer)
        layout.setErrorRes(R.string.email_registration_email_not_valid_error)
    }

    private fun setupEmailField() {
        findViewById<TextInputEditText>(R.id.emailRegistrationEmail).onTextChange {
            findViewById<TextInputLayout>(R.id.emailRegistrationEmailContainer).error = null
        }
    }

    private fun showPasswordError() {
        analytics.setLoading(false)
        // minPasswordLength is used twice: once to pick the plural form and once as the number
        // shown in the message.
        findViewById<TextInputLayout>(R.id.emailRegistrationPasswordContainer).error =
            resources.getQuantityString(R.plurals.email_registration_password_too_short_error,
                minPasswordLength, minPasswordLength)
    }

    private fun setupPasswordField() {
        findViewById<TextInputEditText>(R.id.emailRegistrationPassword).onTextChange {
            findViewById<TextInputLayout>(R.id.emailRegistrationPasswordContainer).error = null
        }
    }

    private fun showGdprError() {
        analytics.setLoading(false)
        // This stays visible until the checkbox listener sets it to INVISIBLE, which keeps its
        // space in the layout.
        findViewById<TextView>(R.id.gdpr_not_accepted_error).visibility =
            View.VISIBLE
    }

    private fun setupGdprCheckbox() {
        findViewById<CheckBox>(R.id.personal_data_processing_aggree)
            .setOnCheckedChangeListener { _, _ ->
                findViewById<TextView>(R.id.gdpr_not_accepted_error).visibility =
                    View.INVISIBLE
            }
    }

    private fun showUseConditionsDialog() {
        val useConditionsHint = getString(R.string.email_registration_use_conditions_link)
        val text = getString(R.string.email_registration_GDPR_dialog_content, useConditionsHint)
        val spannable = SpannableStringBuilder(text)
        // As in setupGdprText, the link covers the trailing hint text and opens terms_url in a
        // browser.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                browse(getString(R.string.terms_url))
            }
        }, spannable.length - useConditionsHint.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        MaterialDialog(this).apply {
            message(text = spannable)
            positiveButton(R.string.popup_main_share_close)
            show()
        }
    }

    private fun setupFields() {
        setupNameField()
        setupSurnameField()
        setupEmailField()
        setupPasswordField()
        setupGdprCheckbox()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).let {
            // A transparent expanded title hides the title while the toolbar is expanded; it
            // appears in white once collapsed.
            it.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
            it.setCollapsedTitleTextColor(ContextCompat.getColor(this, android.R.color.white))
        }
    }

    private fun showRegistrationError(it: DataException) {
        analytics.setLoading(false)

        // This undoes showLoading, so the user can correct the form after a failed request.
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.form).visibility = View.VISIBLE

        // The three account-in-use cases put their message on the email field. A premium-company
        // error offers to open the URL carried by the exception. Any other DataException is logged
        // and shown as a generic toast.
        when (it) {
            is AccountAlreadyUsedByEmailException -> {
                val layout: TextInputLayout = findViewById(R.id.emailRegistrationEmailContainer)
                layout.setErrorRes(R.string.email_registration_account_in_use_by_email)
            }
            is AccountAlreadyUsedByGoogleException -> {
                val layout: TextInputLayout = findViewById(R.id.emailRegistrationEmailContainer)
                layout.setErrorRes(R.string.email_registration_account_in_use_by_google)
            }
            is AccountAlreadyUsedByFacebookException -> {
                val layout: TextInputLayout = findViewById(R.id.emailRegistrationEmailContainer)
                layout.setErrorRes(R.string.email_registration_account_in_use_by_facebook)
            }
            is PremiumCompanyRegistrationException -> {
                alert(R.string.email_registration_premium_error_title) {
                    positiveButton(R.string.email_registration_premium_error_go_to_form) { _ ->
                        browse(it.url)
                    }
                    negativeButton(android.R.string.cancel) {}
                }.show()
            }
            else -> {
                ErrorLogger.logError(javaClass.simpleName, it)
                Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun observeRegistration(data: RegistrationData) {
        // Each call to register starts a new request and a new observation; its responses go to
        // the same handler used in onCreate.
        observe(viewModel.register(data), this) { response ->
            response ?: return@observe
            handleRegistrationResponse(response)
        }
    }

    private fun handleRegistrationResponse(response: Resource) {
        when (response) {
            is SuccessResource<*> -> (response.data as CreateUserResponse).run {
                finishWithTokens(userId, accessToken, refreshToken)
            }
            is ErrorState -> showRegistrationError(response.exception)
            is LoadingState -> showLoading()
        }
    }

    private fun showLoading() {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.form).visibility = View.INVISIBLE
    }

    private fun submitForm() {
        // Analytics is reset on every submit attempt, including attempts that fail validation.
        analytics.reset()
        val data = RegistrationData(
            name = findViewById<TextInputEditText>(R.id.emailRegistrationName).text.toString(),
            surname = findViewById<TextInputEditText>(R.id.emailRegistrationSurname).text.toString(),
            email = findViewById<TextInputEditText>(R.id.emailRegistrationEmail).text.toString(),
            password = findViewById<TextInputEditText>(R.id.emailRegistrationPassword).text.toString(),
            GDPRAccepted = findViewById<CheckBox>(R.id.personal_data_processing_aggree).isChecked
        )

        // The validator returns one error or null. Only that one field's message is shown, and the
        // request starts only on null, so several invalid fields are reported one submit at a
        // time.
        when (validator.validate(data)) {
            RegistrationError.PASSWORD_TOO_SHORT -> showPasswordError()
            RegistrationError.INVALID_EMAIL_FORMAT -> showEmailError()
            RegistrationError.MISSING_NAME -> showNameError()
            RegistrationError.MISSING_SURNAME -> showSurnameError()
            RegistrationError.GDPR_NOT_ACCEPTED -> showGdprError()
            null -> observeRegistration(data)
        }
    }

    /**
     * Records the user id and sets the loading flag before finishing. The caller gets RESULT_OK
     * with the tokens under the keys access_token and refresh_token.
     */
    private fun finishWithTokens(userId: String, accessToken: String, refreshToken: String) {
        analytics.setUserId(userId)
        analytics.setLoading(true)

        setResult(RESULT_OK, Intent()
            .putExtra("access_token", accessToken)
            .putExtra("refresh_token", refreshToken)
        )
        finish()
    }

    private fun openTermsOfUse() {
        // This opens url_terms_of_use, a different resource from the terms_url linked in the
        // consent dialog.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_terms_of_use)))
        startActivity(intent)
    }

    companion object {
        /**
         * The result goes to the fragment's onActivityResult with this requestCode; the intent is
         * built from fragment.context, which is null while the fragment is detached.
         */
        fun launchForResult(fragment: Fragment, requestCode: Int) =
            fragment.startActivityForResult(
                fragment.context?.intentFor<EmailRegistrationActivity>(),
                requestCode
            )
    }
}

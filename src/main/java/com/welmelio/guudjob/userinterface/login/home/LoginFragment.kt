/*
 * Runs every login path for LoginActivity and reports the result by calling its finishWithTokens,
 * so the fragment only works inside that activity. The option list and the e-mail form share one
 * screen, and showEmailForm switches between them. Each login starts a repository call whose
 * LiveData is observed with the view lifecycle, and the resulting resources go through
 * handleLoginResource and showError. FacebookManager is attached while the view exists and sees
 * activity results first. A Facebook account without a user falls through to registration.
 */
package com.welmelio.guudjob.userinterface.login.home

import app.support.AzureSsoConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.data.repository.AuthRepository
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.data.repository.UserRepository
import app.extensions.openUrl
import app.response.LoginResponse
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.SocialProfile
import com.welmelio.guudjob.android.utils.facebook.FacebookManager
import com.welmelio.guudjob.data.repository.BannedUserException
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.NewPasswordRequiredException
import com.welmelio.guudjob.data.repository.NoAccountForThatEmailException
import com.welmelio.guudjob.data.repository.NoAccountForThatSocialAccountException
import com.welmelio.guudjob.data.repository.UnconfirmedUserException
import com.welmelio.guudjob.data.repository.UserBlockedException
import com.welmelio.guudjob.data.repository.WrongPasswordException
import com.welmelio.guudjob.data.repository.response.CreateUserResponse
import com.welmelio.guudjob.userinterface.login.AzureSSOActivity
import com.welmelio.guudjob.userinterface.login.mail.register.EmailRegistrationActivity

/**
 * Login options (e-mail, Facebook, Azure SSO, e-mail registration) and the e-mail form. A Facebook
 * account without a user is registered with its profile.
 */
class LoginFragment : Fragment() {

    companion object {
        private const val ARG_START_EMAIL_LOGIN = "startEmailLogin"
        /**
         * Request code for the e-mail registration screen, checked in onActivityResult.
         */
        private const val REQUEST_EMAIL_REGISTRATION = 2

        fun newInstance(startEmailLogin: Boolean): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_START_EMAIL_LOGIN, startEmailLogin) }
        }
    }

    private val authRepository by lazy { AuthRepository() }
    private val userRepository by lazy { UserRepository() }
    private val facebookManager by lazy { FacebookManager() }

    /**
     * These getters look the views up again on each access through requireView, so they throw
     * outside the span between onCreateView and onDestroyView.
     */
    private val emailField: TextInputEditText
        get() = requireView().findViewById(R.id.loginEmail)
    private val emailContainer: TextInputLayout
        get() = requireView().findViewById(R.id.loginEmailContainer)
    private val passwordField: TextInputEditText
        get() = requireView().findViewById(R.id.loginPassword)
    private val passwordContainer: TextInputLayout
        get() = requireView().findViewById(R.id.loginPasswordContainer)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with detachFragment in onDestroyView, so the manager never keeps a view that no
        // longer exists.
        facebookManager.attachFragment(this)

        view.findViewById<View>(R.id.loginEmailOption).setOnClickListener { showEmailForm(true) }
        view.findViewById<View>(R.id.loginFacebookOption).setOnClickListener { loginWithFacebook() }
        // Company sign-in exists only in the builds that have an Azure configuration.
        view.findViewById<View>(R.id.loginAzureOption).apply {
            visibility = if (AzureSsoConfig.isSsoSupported()) View.VISIBLE else View.GONE
            setOnClickListener { AzureSSOActivity.start(requireActivity()) }
        }
        view.findViewById<View>(R.id.loginRegisterOption).setOnClickListener {
            EmailRegistrationActivity.launchForResult(this, REQUEST_EMAIL_REGISTRATION)
        }
        view.findViewById<View>(R.id.loginSubmit).setOnClickListener { loginWithEmail() }
        view.findViewById<View>(R.id.loginBack).setOnClickListener { showEmailForm(false) }

        // Without arguments the option list is shown first.
        showEmailForm(arguments?.getBoolean(ARG_START_EMAIL_LOGIN, false) ?: false)
        // Starts with the progress indicator hidden until a request reports LoadingState.
        showProgress(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        facebookManager.detachFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When FacebookManager reports it has handled the result, no other request code is
        // checked.
        if (facebookManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }
        // The registration screen returns the tokens under the same extras this screen returns.
        if (requestCode == REQUEST_EMAIL_REGISTRATION && resultCode == Activity.RESULT_OK) {
            // The hosting activity ends with the registration's tokens, the same way
            // finishWithTokens ends it.
            requireActivity().setResult(Activity.RESULT_OK, data)
            requireActivity().finish()
        }
    }

    /**
     * The two parts are always shown one at a time: true shows the e-mail form and hides the
     * options.
     */
    private fun showEmailForm(show: Boolean) {
        requireView().findViewById<View>(R.id.loginOptions).visibility = if (show) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.loginEmailForm).visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showProgress(show: Boolean) {
        requireView().findViewById<View>(R.id.loginProgress).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The address is trimmed before matching, so spaces typed around it are not an error; an
     * invalid address sets the field error and returns null, and a valid one clears it.
     */
    private fun readEmail(): String? {
        val email = emailField.text?.toString()?.trim().orEmpty()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailContainer.error = getString(R.string.email_registration_email_not_valid_error)
            return null
        }
        emailContainer.error = null
        return email
    }

    private fun loginWithEmail() {
        val email = readEmail() ?: return
        // The password is not trimmed, so spaces count as characters; only an empty field is
        // rejected here.
        val password = passwordField.text?.toString().orEmpty()
        if (password.isEmpty()) {
            passwordContainer.error = getString(R.string.login_password_missing_error)
            return
        }
        passwordContainer.error = null
        observeLogin(authRepository.loginWithEmail(email, password))
    }

    private fun loginWithFacebook() {
        // Each emitted value holds a profile or an error, taken apart by destructuring.
        facebookManager.fetchSocialProfile().observe(viewLifecycleOwner) { (profile, error) ->
            when {
                profile != null -> loginWithFacebookProfile(profile)
                error is FacebookManager.MissingPermissionsException -> showToast(R.string.login_facebook_permissions_error)
                error != null -> showToast(R.string.popup_text_generic_error)
                // Neither profile nor error: the user cancelled the Facebook login.
            }
        }
    }

    /**
     * A missing account for this Facebook profile is not shown as an error; it starts registration
     * with the same profile, and every other resource, including LoadingState, goes through the
     * normal login handling.
     */
    private fun loginWithFacebookProfile(profile: SocialProfile) {
        authRepository.loginWithFacebook(profile.email, profile.id).observe(viewLifecycleOwner) { resource ->
            if (resource is ErrorState && resource.exception is NoAccountForThatSocialAccountException) {
                registerWithFacebook(profile)
            } else {
                handleLoginResource(resource)
            }
        }
    }

    /**
     * The profile's name, surname, e-mail, id and picture create the account; the new session then
     * finishes the activity with GDPR and terms both reported as not accepted.
     */
    private fun registerWithFacebook(profile: SocialProfile) {
        userRepository.registerWithFacebook(profile.name, profile.surname, profile.email, profile.id, profile.picture)
            .observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is LoadingState -> showProgress(true)
                    is SuccessResource<*> -> (resource.data as CreateUserResponse).run {
                        (activity as LoginActivity).finishWithTokens(accessToken, refreshToken, false, false)
                    }
                    is ErrorState -> showError(resource.exception)
                    else -> showProgress(false)
                }
            }
    }

    /**
     * Each call adds a new observer to the LiveData returned for that request, tied to the view
     * lifecycle so it stops when the view is destroyed.
     */
    private fun observeLogin(login: LiveData<Resource>) {
        login.observe(viewLifecycleOwner) { resource -> handleLoginResource(resource) }
    }

    /**
     * The server's termsConditionsNoPremium flag is what the activity returns as "terms_accepted".
     * Any resource that is not loading, success or error hides the progress indicator.
     */
    private fun handleLoginResource(resource: Resource?) {
        when (resource) {
            is LoadingState -> showProgress(true)
            is SuccessResource<*> -> (resource.data as LoginResponse).run {
                (activity as LoginActivity).finishWithTokens(accessToken, refreshToken, gdprAccepted, termsConditionsNoPremium)
            }
            is ErrorState -> showError(resource.exception)
            else -> showProgress(false)
        }
    }

    /**
     * Progress is hidden first on every error. Password and unknown-e-mail errors go to the
     * matching field; the other cases show a toast.
     */
    private fun showError(error: DataException) {
        showProgress(false)
        when (error) {
            is ConnectionException -> showToast(R.string.popup_text_network_error)
            is WrongPasswordException -> passwordContainer.error = getString(R.string.login_wrong_password_error)
            is NoAccountForThatEmailException -> emailContainer.error = getString(R.string.login_no_account_error)
            is NoAccountForThatSocialAccountException -> showToast(R.string.login_no_account_error)
            is UnconfirmedUserException -> showToast(getString(R.string.login_unconfirmed_user_error, error.email))
            is BannedUserException -> showToast(R.string.mail_login_user_banned)
            is UserBlockedException -> showToast(R.string.popup_text_user_blocked_error)
            // The backend asks for a new password through the link it sends.
            is NewPasswordRequiredException -> error.link?.let { requireContext().openUrl(it) }
                ?: showToast(R.string.login_new_password_required_error)
            else -> showToast(R.string.popup_text_generic_error)
        }
    }

    /**
     * Two overloads: a string resource id here, and already formatted text in the next one.
     */
    private fun showToast(messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_LONG).show()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }
}

/*
 * Runs a Microsoft single-account sign-in and exchanges its result for an app session. onCreate
 * builds the MSAL client from the configuration file, and the creation callback starts the
 * interactive sign-in. On success, either the account's access token or its username, chosen by
 * Guudjob.usesTokenLogin, goes to the view model. The view model's login LiveData then drives
 * handleResult: success saves the session and returns the tokens with RESULT_OK, an error shows a
 * toast or dialog, and loading shows the progress layout. Cancellation, client or sign-in errors
 * and dismissed dialogs finish the activity without setting a result, so the caller gets the
 * default cancelled code.
 */
package com.welmelio.guudjob.userinterface.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.guudjob.aconnect.R
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.data.repository.AzureUserNotRegistered
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException
import com.welmelio.guudjob.data.repository.NoAccountForThatEmailException
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog
import app.resources3.ResourceIds
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.response.LoginResponse
import session.UserSessionStore
import app.extensions.hideKeyboard
import app.support.AzureSsoConfig
import app.support.ErrorLogger
import viewmodel.AzureLoginViewModel
import viewmodel.AzureLoginViewModelFactory

class AzureSSOActivity : AppCompatActivity() {

	companion object {

		/**
		 * Started for a result with request code 1, so the caller's onActivityResult receives the
		 * extras set in finishWithTokens.
		 */
		fun start(activity: Activity) {
			val intent = Intent(activity, AzureSSOActivity::class.java)
			activity.startActivityForResult(intent, 1)
		}
	}

	private val viewModel: AzureLoginViewModel by lazy {
		ViewModelProviders.of(this, AzureLoginViewModelFactory())[AzureLoginViewModel::class.java]
	}

	/**
	 * Dismissing the dialog finishes the activity, so a sign-in error ends the flow.
	 */
	private fun showErrorDialog(message: String) {
		hideKeyboard()
		MaterialDialog(this).run {
			title(R.string.azure_auth_error_title)
			message(
				null,
				getString(R.string.azure_auth_error_message, message)
			)
			positiveButton(R.string.accept)
			onDismiss { finish() }
			show()
		}
	}

	private fun initMsalClient() {
		PublicClientApplication.createSingleAccountPublicClientApplication(
			this, AzureSsoConfig.getConfigFileFor(
				this
			),
			object : IPublicClientApplication.ISingleAccountApplicationCreatedListener {

				override fun onCreated(application: ISingleAccountPublicClientApplication?) {
					signIn(application)
				}

				// Without a client no sign-in can start, so a generic error is shown and the
				// activity closes.
				override fun onError(exception: MsalException?) {
					Toast.makeText(
						this@AzureSSOActivity,
						R.string.popup_text_generic_error,
						Toast.LENGTH_SHORT
					).show()
					if (exception != null) {
						ErrorLogger.instance.logError("Azure", exception)
					}
					finish()
				}
			})
	}

	/**
	 * A network failure gets a long network toast, and the two not-registered cases get a dialog
	 * that closes the activity on dismiss. Any other error gets a generic toast, and every case is
	 * logged.
	 */
	private fun handleError(error: DataException) {
		showProgress(false)
		if (error is ConnectionException) {
			Toast.makeText(
				this,
				R.string.popup_text_network_error,
				Toast.LENGTH_LONG
			).show()
		} else if (error is AzureUserNotRegistered || error is NoAccountForThatEmailException) {
			showNotRegisteredDialog()
		} else {
			Toast.makeText(
				this,
				R.string.popup_text_generic_error,
				Toast.LENGTH_LONG
			).show()
		}
		hideKeyboard()
		ErrorLogger.instance.logError("Azure", error)
	}

	private fun showNotRegisteredDialog() {
		MaterialDialog(this).run {
			title(R.string.azure_user_not_registered)
			message(R.string.azure_user_not_registered_message)
			positiveButton(R.string.accept)
			onDismiss { finish() }
			show()
		}
	}

	private val sessionStore = UserSessionStore()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_azure_sso)
		initMsalClient()
		// Progress stays visible while the client is created and sign-in starts.
		showProgress(true)
	}

	private fun finishWithTokens(
		userId: String,
		accessToken: String,
		refreshToken: String,
		isGdprAccepted: Boolean,
		isTermsConsNoPremium: Boolean
	) {
		sessionStore.saveSession(
			userId,
			accessToken,
			refreshToken,
			isGdprAccepted,
			isTermsConsNoPremium
		)
		// The extras repeat the saved values under fixed keys for the caller.
		setResult(
			Activity.RESULT_OK, Intent()
				.putExtra("access_token", accessToken)
				.putExtra("refresh_token", refreshToken)
				.putExtra("gdpr_accepted", isGdprAccepted)
				.putExtra("terms_accepted", isTermsConsNoPremium)
		)
		finish()
	}

	private fun handleResult(resource: Resource) {
		// Web cookies are removed on every result, including loading and error states, before the
		// state is handled.
		CookieManager.getInstance()
			.removeAllCookies(null)
		if (resource is SuccessResource<*>) {
			// The cast requires the success payload to be a LoginResponse; any other type throws
			// ClassCastException.
			val loginResponse = resource.data as LoginResponse
			finishWithTokens(
				loginResponse.userId,
				loginResponse.accessToken,
				loginResponse.refreshToken,
				loginResponse.gdprAccepted,
				loginResponse.termsConditionsNoPremium
			)
		} else if (resource is ErrorState) {
			handleError(resource.exception)
		} else if (resource is LoadingState) {
			showProgress(true)
		}
	}

	private fun showProgress(show: Boolean) {
		findViewById<FrameLayout>(ResourceIds.progressLayout).visibility =
			if (show) View.VISIBLE else View.GONE
	}

	override fun onPause() {
		super.onPause()
		// Hides progress whenever the activity leaves the foreground, for example while the
		// sign-in screen covers it; a later LoadingState shows it again.
		showProgress(false)
	}

	private fun signIn(application: ISingleAccountPublicClientApplication?) {
		// When application is null, nothing is signed in and none of these callbacks run.
		application?.signIn(
			this, "", arrayOf("User.Read"),
			object : AuthenticationCallback {
				override fun onCancel() {
					finish()
				}

				override fun onError(exception: MsalException?) {
					if (exception != null) {
						ErrorLogger.instance.logError("Azure", exception)
					}
					showErrorDialog(exception?.message ?: "")
				}

				override fun onSuccess(result: IAuthenticationResult?) {
					// A result without an account cannot be exchanged, so the activity closes with
					// a generic error.
					if (result?.account == null) {
						Toast.makeText(
							this@AzureSSOActivity,
							R.string.popup_text_generic_error,
							Toast.LENGTH_SHORT
						).show()
						finish()
						return
					}
					// Token login sends the MSAL access token; otherwise only the account username
					// is sent.
					if (Guudjob.usesTokenLogin())
						viewModel.loginWithToken(result.accessToken)
					else viewModel.loginWithUsername(
						result.account.getUsername()
					)
					// The !! requires that the login call above left a LiveData in place. The
					// activity as owner stops delivery once it is destroyed, and null values are
					// skipped.
					viewModel.loginResult()!!.observe(
						this@AzureSSOActivity
					) { loginResource ->
						if (loginResource != null) {
							handleResult(loginResource)
						}
					}
				}
			})
	}
}

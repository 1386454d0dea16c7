/*
 * Lets the user choose the app language from a list delivered by RatingSummaryViewModel's summary
 * stream, shown in a dialog that can only be left by a choice or Cancel. A choice saves the
 * language code through SessionManager, applies it app-wide through AppCompatDelegate, then
 * reloads the current user with CurrentUserLoader. Success finishes with RESULT_OK. Each loader
 * failure callback shows a toast and finishes with RESULT_CANCELED. A progress overlay is shown
 * while the summary is loading and for the whole reload.
 */
package com.welmelio.guudjob.userinterface.language

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.LocaleOption
import app.network.CurrentUserLoader
import app.resources3.ResourceIds
import app.session.SessionManager
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.ratings.viewmodel.RatingSummaryViewModel

class LanguagePickerActivity : AppCompatActivity() {

    /**
     * Created lazily, so it is built on first access in onCreate, after super.onCreate.
     */
    private val viewModel: RatingSummaryViewModel by lazy { ViewModelProvider(this).get(RatingSummaryViewModel::class.java) }

    /**
     * The success data is cast to a list of LocaleOption without checking its elements. An error
     * shows a toast and sets RESULT_CANCELED but leaves the screen open. Resource types other than
     * these three are ignored.
     */
    private fun handleState(state: Resource) {
        if (state is SuccessResource<*>) {
            showLanguageDialog(state.data as List<LocaleOption>)
            showProgress(false)
        } else if (state is ErrorState) {
            val toast = Toast.makeText(this, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
            toast.show()
            setResult(Activity.RESULT_CANCELED)
            showProgress(false)
        } else if (state is LoadingState) {
            showProgress(true)
        }
    }

    private fun applyLocale(languageCode: String) {
        // The code string is parsed as comma-separated language tags. Setting application locales
        // affects every activity of the app, not only this one.
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageCode)
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    @SuppressLint("CheckResult")
    private fun showLanguageDialog(options: List<LocaleOption>) {
        val dialog = MaterialDialog(this)
        // Labels come from each option's text in list order, so the clicked index maps back to the
        // same entry in options.
        dialog.listItems(
            items = options.map { it.text }
        ) { _: MaterialDialog, index: Int, _: CharSequence ->
            changeLocale(options[index])
            dialog.dismiss()
        }
        // With both turned off, back and outside taps do nothing. The only exits are picking an
        // item or pressing Cancel.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        dialog.negativeButton(R.string.popup_main_cancel) { _ ->
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        dialog.show()
    }

    private fun changeLocale(option: LocaleOption) {
        // The overlay is not hidden again here. Every loader callback below finishes the activity,
        // which ends the wait. The language is saved before the user reload starts.
        showProgress(true)
        SessionManager.getInstance().setLanguage(this, option.value)
        applyLocale(option.value)
        // Only onSuccess reports RESULT_OK. A blocked user and a network failure get their own
        // messages. All other outcomes, including banned, pending mail confirmation and forbidden,
        // use the generic error text.
        CurrentUserLoader().load(object : CurrentUserLoader.Callback {
            override fun onSuccess() {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onUserBlocked() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_user_blocked_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onNetworkFailure() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_network_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onNeedToConfirmMail(mail: String, pendingGuestId: String, pendingInvitationHash: String, username: String) {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onUserBanned() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onError(e: Exception?) {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onAuthenticationFailure() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onForbiddenFailure() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onUserNoLongerExists() {
                val toast = Toast.makeText(this@LanguagePickerActivity, R.string.popup_text_generic_error, Toast.LENGTH_LONG)
                toast.show()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Requires the layout to contain the progress view; the !! throws if it is missing.
     */
    fun showProgress(value: Boolean) {
        var view = findViewById<FrameLayout>(ResourceIds.languagePickerProgress)
        view!!.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, hence this order.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_language_picker)
        // Lifecycle-bound observation. Every success emission opens another language dialog.
        viewModel.summary.observe(this) { handleState(it) }
    }

    companion object {
        /**
         * Started without a request code, so the results set above reach no caller through this
         * launcher.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LanguagePickerActivity::class.java))
        }
    }

}

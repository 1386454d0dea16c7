/*
 * Entry screen that runs an optional root check, works out a deep link from the launch intent, and
 * hands it to a splash fragment. It finishes once the fragment reports it is ready. The link is
 * taken, in order, from a parcelable "deepLink" extra, push navigation extras, chat extras, or the
 * intent's data URI, and parse failures are logged and leave it null. The fragment and the Play
 * Services error dialog are found by tag, so re-creation reuses them. Their callbacks hold the
 * activity only weakly. Dismissing the error dialog closes the activity, and a result for the
 * update request code makes the fragment retry.
 */
package com.welmelio.guudjob.userinterface.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.DeepLinkTarget
import app.deeplink2.ChannelMessageParser
import app.deeplink2.PushDeepLinkFactory
import app.deeplink2.UriDeepLinkParser
import app.rating.PushExtrasChecker
import app.support.ErrorLogger
import support.PushMessageFactory
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.deeplinking.factory.UnknownDeepLinkException
import com.scottyab.rootbeer.RootBeer as RootDetector
import java.lang.ref.WeakReference
import app.preferences.AuthPreferences
import app.analytics.Analytics
import ui.errordialog.ErrorDialogFragment
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog

class SplashActivity : AppCompatActivity() {

    /**
     * Stays null when the launch carries no usable link; it is filled in by resolveDeepLink before
     * the fragment is created.
     */
    private var deepLink: DeepLinkTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Tracks the app start only on a fresh launch, not when restoring.
        if (savedInstanceState == null) {
            Analytics.getInstance().trackAppStart()
        }

        // Runs on every creation, including re-creation, so the root dialog can appear again until
        // the check is turned off.
        checkDeviceAndProceed()
    }

    private fun createSplashFragment(autoEmailLogin: Boolean): SplashFragment {
        return if (deepLink == null) {
            SplashFragment.newInstance(autoEmailLogin)
        } else {
            SplashFragment.newInstanceWithDeepLink(deepLink!!, autoEmailLogin)
        }
    }

    private fun findPlayServicesErrorDialog(): ErrorDialogFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_PLAY_SERVICES_DIALOG) as ErrorDialogFragment?
    }

    private fun findSplashFragment(): SplashFragment? {
        return supportFragmentManager.findFragmentByTag(TAG_SPLASH_FRAGMENT) as SplashFragment?
    }

    private fun finishActivity() {
        finish()
    }

    private fun proceedToNextScreen() {
        resolveDeepLink()

        showSplashFragment(intent.getBooleanExtra("autoEmailLogin", false))
    }

    private fun showSplashFragment(autoEmailLogin: Boolean) {
        // On re-creation the existing fragment is kept and gets a listener bound to the new
        // activity instance instead of the destroyed one.
        if (findSplashFragment() == null) {
            val fragment = createSplashFragment(autoEmailLogin)
            fragment.setListener(FragmentListener(this))
            supportFragmentManager.beginTransaction()
                .replace(R.id.splash_fragment_container, fragment, TAG_SPLASH_FRAGMENT).commit()
        } else {
            findSplashFragment()?.setListener(FragmentListener(this))
        }
    }

    private fun checkDeviceAndProceed() {
        // The root check runs only when it is enabled in preferences, and a rooted device needs
        // the user's confirmation before continuing.
        if (isRootCheckEnabled() && RootDetector(this).isRooted()) {
            showRootedDeviceDialog()
        } else {
            proceedToNextScreen()
        }
    }

    private fun isRootCheckEnabled(): Boolean {
        return AuthPreferences.getInstance(this).isRootCheckEnabled()
    }

    private fun parseDeepLinkFromBundle(extras: Bundle) {
        try {
            deepLink = ChannelMessageParser().parseChannelMessage(extras)
        } catch (ex: UnknownDeepLinkException) {
            ErrorLogger.logError(TAG, ex)
        }
    }

    /**
     * Tries to resolve the deep link from the launch intent.
     */
    private fun resolveDeepLink() {
        val extras = intent.extras
        // A link passed directly as a parcelable extra, as both shortcut activities do, takes
        // priority and skips all parsing.
        deepLink = intent.getParcelableExtra("deepLink")

        if (deepLink == null) {
            // With no extras at all, only the data URI can carry a link.
            if (extras == null) {
                parseIntentSafely()
            } else if (PushExtrasChecker().hasNavigationExtras(extras)) {
                parsePushMessage(extras)
            } else if (PushExtrasChecker().hasChatExtras(extras)) {
                parseDeepLinkFromBundle(extras)
            } else {
                // Extras that are neither push nor chat extras fall back to the data URI.
                parseIntentSafely()
            }
        }
    }

    /**
     * Parses push notification message from the bundle.
     */
    private fun parsePushMessage(extras: Bundle) {
        try {
            // Catches any exception, not only unknown-link ones, and then tries the data URI when
            // no link resulted.
            deepLink = PushDeepLinkFactory().fromPushMessage(PushMessageFactory.create(extras))
        } catch (e: Exception) {
            ErrorLogger.logError(TAG, e)
        }

        if (deepLink == null) {
            parseIntentSafely()
        }
    }

    private fun parseIntentDeepLink() {
        val data = intent.data
        if (data != null) {
            // Only UnknownDeepLinkException is caught by parseIntentSafely, so any other parser
            // exception reaches the caller.
            deepLink = UriDeepLinkParser().parseUri(data)
        }
    }

    /**
     * Parses the intent for deep links, handling any parsing errors.
     */
    private fun parseIntentSafely() {
        try {
            parseIntentDeepLink()
        } catch (e: UnknownDeepLinkException) {
            ErrorLogger.logError(TAG, e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for the request code given to the error dialog makes the fragment retry its
        // checks.
        if (requestCode == REQUEST_CODE_UPDATE_PLAY_SERVICES) {
            val splashFragment = findSplashFragment()
            splashFragment?.retry()
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaches the dismiss listener only while resumed; a dialog found by tag after
        // re-creation gets a listener bound to this instance.
        findPlayServicesErrorDialog()?.setOnDismissListener(DismissListener(this))
    }

    override fun onPause() {
        super.onPause()
        findPlayServicesErrorDialog()?.setOnDismissListener(null)
    }

    private fun showPlayServicesErrorDialog(errorCode: Int) {
        // At most one error dialog is shown, so a repeated onError while it is visible is ignored.
        if (findPlayServicesErrorDialog() == null) {
            val dialog = ErrorDialogFragment.newInstance(errorCode, REQUEST_CODE_UPDATE_PLAY_SERVICES)
            dialog.setOnDismissListener(DismissListener(this))
            dialog.show(supportFragmentManager, TAG_PLAY_SERVICES_DIALOG)
        }
    }

    /**
     * Asks the user to confirm if he wants to disable the rooting detection.
     */
    private fun showRootedDeviceDialog() {
        ConfirmDialog(this).apply {
            title(R.string.rooted_device_title)
            message(R.string.rooted_device_message)
            positiveButton(R.string.rooted_device_continue) {
                // Continuing turns the root check off in preferences, so later launches skip this
                // dialog too.
                AuthPreferences.getInstance(this@SplashActivity).setRootCheckEnabled(false)
                proceedToNextScreen()
            }
            negativeButton(R.string.popup_main_exit) { finish() }
            show()
        }
    }

    /**
     * Keeps only a weak reference to the activity, so a fragment that outlives it doesn't hold it;
     * callbacks that arrive after it is gone do nothing.
     */
    private class FragmentListener(activity: SplashActivity) : SplashFragment.SplashListener {

        private val activityRef = WeakReference(activity)

        override fun onReady() {
            activityRef.get()?.let {
                // The splash closes itself once the fragment reports ready.
                it.finishActivity()
            }
        }

        override fun onError(errorCode: Int) {
            activityRef.get()?.let {
                it.showPlayServicesErrorDialog(errorCode)
            }
        }
    }

    private class DismissListener(activity: SplashActivity) : DialogInterface.OnDismissListener {

        private val activityRef = WeakReference(activity)

        override fun onDismiss(dialog: DialogInterface) {
            // Closing the error dialog in any way ends the splash.
            activityRef.get()?.finish()
        }
    }

    companion object {

        private val TAG = SplashActivity::class.java.simpleName

        private const val TAG_PLAY_SERVICES_DIALOG = "playServicesErrorDialogFragment"

        private const val TAG_SPLASH_FRAGMENT = "splashFragment"

        /**
         * Links the Play Services result in onActivityResult back to the dialog that started it.
         */
        private const val REQUEST_CODE_UPDATE_PLAY_SERVICES = 99
    }
}

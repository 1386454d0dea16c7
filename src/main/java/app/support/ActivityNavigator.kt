/*
 * Sends the user back to the splash screen from any point where a session ends or is missing, and
 * shows the confirm-email dialog. Every navigation method delegates to navigateToStart, so they
 * differ only in name.
 */
package app.support

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.splash.SplashActivity

/**
 * Leaves the current screens for the start-up flow; the splash screen decides between login and
 * home from the stored session.
 */
object ActivityNavigator {

    @JvmStatic
    fun navigateToStart(activity: Activity) {
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so back cannot return to the
        // screens left behind.
        activity.startActivity(
            Intent(activity, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // Finishes the caller right away as well.
        activity.finish()
    }

    @JvmStatic
    fun navigateAfterLogout(activity: Activity) = navigateToStart(activity)

    @JvmStatic
    fun navigateToLogin(activity: Activity) = navigateToStart(activity)

    @JvmStatic
    fun startLoginActivity(activity: Activity) = navigateToStart(activity)

    @JvmStatic
    fun openAuthentication(activity: Activity) = navigateToStart(activity)

    @JvmStatic
    fun handleAuthenticationFailure(activity: Activity) = navigateToStart(activity)

    /**
     * Tells the user to confirm the given email before going on.
     */
    @JvmStatic
    fun showErrorDialog(activity: Activity, email: String) {
        // The OK button has no listener, so it only dismisses the dialog; the email fills the
        // message's format argument.
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.ui_confirm_email_message, email))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

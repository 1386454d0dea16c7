/*
 * Readies a screen before a form is submitted.
 */
package app.support

import android.app.Activity

object ActivityUtils {

    /**
     * Closes the keyboard and drops the focus so no field is still being edited when the form is
     * sent.
     */
    fun prepareForSubmit(activity: Activity) {
        ColorResources.hideKeyboard(activity)
        // Runs after hideKeyboard, which needs the focused view to find the window.
        activity.currentFocus?.clearFocus()
    }
}

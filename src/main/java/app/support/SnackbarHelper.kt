/*
 * Shows a message in a long snackbar attached to the given view.
 */
package app.support

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }
}

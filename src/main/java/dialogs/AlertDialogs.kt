/*
 * A small DSL over AlertDialog.Builder. The Builder wraps the platform builder and takes string
 * resource IDs and no-argument lambdas. The helper functions apply a block to it and return the
 * created dialog without showing it.
 */
package dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Builds alert dialogs from string resources; the block adds the buttons.
 */
object AlertDialogs {

    /**
     * Title and message are set before the block runs, so the block only has to add buttons.
     */
    fun alert(context: Context, @StringRes message: Int, @StringRes title: Int, init: Builder.() -> Unit): AlertDialog =
        customAlert(context) {
            title(title)
            message(message)
            init()
        }

    /**
     * Only an OK button, which just closes the dialog.
     */
    fun simpleAlert(context: Context, @StringRes message: Int, @StringRes title: Int): AlertDialog =
        alert(context, message, title) {
            // The empty lambda is enough, because AlertDialog dismisses itself after any of its
            // buttons is tapped.
            positiveButton(android.R.string.ok) {}
        }

    fun customAlert(context: Context, init: Builder.() -> Unit): AlertDialog =
        Builder(context).apply(init).build()

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun title(@StringRes title: Int) {
            builder.setTitle(title)
        }

        fun message(@StringRes message: Int) {
            builder.setMessage(message)
        }

        fun positiveButton(@StringRes text: Int, onClick: () -> Unit) {
            // Drops the dialog and button arguments, so handlers cannot tell which dialog called
            // them.
            builder.setPositiveButton(text) { _, _ -> onClick() }
        }

        fun negativeButton(@StringRes text: Int, onClick: () -> Unit) {
            builder.setNegativeButton(text) { _, _ -> onClick() }
        }

        fun actionButton(@StringRes text: Int, onClick: () -> Unit) {
            // Uses the neutral slot, the third button beside the positive and negative ones.
            builder.setNeutralButton(text) { _, _ -> onClick() }
        }

        /**
         * Runs when the dialog is closed without a button, by back or by tapping outside.
         */
        fun closeButton(onClose: () -> Unit) {
            // A cancel listener, so tapping one of the dialog's buttons does not trigger it.
            builder.setOnCancelListener { onClose() }
        }

        // Creates the dialog but does not show it.
        fun build(): AlertDialog = builder.create()
    }
}

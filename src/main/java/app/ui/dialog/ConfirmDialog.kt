/*
 * Wraps an AlertDialog.Builder so a caller can chain title, messages and button, then call show;
 * each setter returns this same object through apply.
 */
package app.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Message dialog built in steps: a title, a list of messages and one button that closes it.
 */
class ConfirmDialog(context: Context) {

    private val builder = AlertDialog.Builder(context)

    fun setTitle(@StringRes titleRes: Int): ConfirmDialog = apply {
        builder.setTitle(titleRes)
    }

    fun setExtraMessages(messages: List<String>): ConfirmDialog = apply {
        // The items get no listener, so nothing in this class reacts to a tap on a message.
        builder.setItems(messages.toTypedArray(), null)
    }

    fun setCloseButton(@StringRes textRes: Int): ConfirmDialog = apply {
        builder.setPositiveButton(textRes, null)
    }

    /**
     * Builds and displays a dialog from the settings made so far; setters called afterwards do not
     * change the dialog already shown.
     */
    fun show(): AlertDialog = builder.show()
}

/*
 * A two-button alert dialog asking whether to request ratings through contacts or through social
 * networks. A button click records the choice in selection and dismisses the dialog; onDismiss
 * then reports that choice to callbacks. Any dismissal without a button press, such as back or
 * tapping outside, is therefore reported as a skip. callbacks is a plain field set by the host,
 * and when it is null the result is dropped.
 */
package app.profile.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.guudjob.aconnect.R
import java.lang.ref.WeakReference

/**
 * Prompt for ask for ratings method
 */
class AskForRatingsMethodDialog : DialogFragment() {

    /**
     * One listener serves both buttons and holds this dialog only weakly.
     */
    private val clickListener by lazy { ButtonClickListener(this) }

    interface Callbacks {
        fun onContactsSelected()

        fun onSkipSelected()

        fun onSocialNetworksSelected()
    }

    var callbacks: Callbacks? = null

    /**
     * This stays NONE unless a button handler changes it, which is what turns a plain dismissal
     * into onSkipSelected.
     */
    private var selection = SelectionResult.NONE

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context!!, R.style.AppTheme_StandardDialog)
                .setMessage(R.string.select_ask_for_ratings_method_message)
                .setPositiveButton(R.string.select_ask_for_ratings_method_contacts_button, clickListener)
                .setNegativeButton(R.string.select_ask_for_ratings_method_social_button, clickListener)
                .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after any button handler has already set selection.
        when (selection) {
            SelectionResult.NONE -> callbacks?.onSkipSelected()
            SelectionResult.SOCIAL_NETWORKS -> callbacks?.onSocialNetworksSelected()
            SelectionResult.CONTACTS -> callbacks?.onContactsSelected()
        }
    }

    private fun chooseContacts() {
        selection = SelectionResult.CONTACTS
        dismiss()
    }

    private fun chooseSocialNetworks() {
        selection = SelectionResult.SOCIAL_NETWORKS
        dismiss()
    }

    private enum class SelectionResult {
        NONE,
        CONTACTS,
        SOCIAL_NETWORKS
    }

    /**
     * Positive maps to contacts and negative to social networks, matching the builder's setup. If
     * the dialog has already been collected, the click does nothing.
     */
    private class ButtonClickListener(fragment: AskForRatingsMethodDialog) : DialogInterface.OnClickListener {
        private val fragmentRef = WeakReference(fragment)
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> fragmentRef.get()?.chooseContacts()
                DialogInterface.BUTTON_NEGATIVE -> fragmentRef.get()?.chooseSocialNetworks()
                else -> throw Exception("this cannot happen: only two options")
            }
        }
    }

    companion object {
        fun newInstance(): AskForRatingsMethodDialog {
            return AskForRatingsMethodDialog()
        }
    }
}

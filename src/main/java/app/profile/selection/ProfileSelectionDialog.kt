/*
 * Single-choice dialog that lists profile options by job name. The chosen option is reported to
 * the listener when the dialog is dismissed, or null if it was dismissed without a choice. The
 * options travel in the fragment arguments, so the framework restores them on re-creation. The
 * listener is set from outside.
 */
package app.profile.selection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.ProfileOption

class ProfileSelectionDialog : DialogFragment() {

    interface SelectionListener {

        fun onOptionSelected(option: ProfileOption?)
    }

    companion object {

        fun newInstance(items: List<ProfileOption>): ProfileSelectionDialog {
            return ProfileSelectionDialog().apply {
                arguments = Bundle().apply {
                    // The Bundle API needs an ArrayList of Parcelable items, so the list is copied
                    // into one.
                    putParcelableArrayList("items", ArrayList(items))
                }
            }
        }
    }

    private val items by lazy { arguments!!.getParcelableArrayList<ProfileOption>("items")!! }

    private var selectedOption: ProfileOption? = null

    private var listener: SelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context!!)
                .setSingleChoiceItems(
                        items.map { it.jobName ?: "" }.toTypedArray(),
                        -1) { _, i -> selectOption(items[i]) }
                .setTitle(R.string.select_profile)
                .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back or an outside tap. In those cases
        // selectedOption is still null, which RouterFragment treats as a cancel.
        listener?.onOptionSelected(selectedOption)
    }

    private fun selectOption(option: ProfileOption) {
        selectedOption = option
        // Dismissing right away makes one tap both choose and close; the listener is then notified
        // from onDismiss.
        dismiss()
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }
}

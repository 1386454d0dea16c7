/*
 * Shows a list of strings as a single-choice AlertDialog, reports the tapped position and text to
 * a listener, then closes. The items travel in the arguments Bundle built by newInstance. The
 * listener lives only in memory, so a recreated dialog has none until setListener is called again.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SingleChoiceDialogFragment : DialogFragment() {
  private var listener: OnItemSelectedListener? = null

  interface OnItemSelectedListener {
    fun onItemSelected(position: Int, item: String)
  }

  /**
   * Throws if the fragment was created without newInstance arguments.
   */
  private val items by lazy {
    arguments?.getStringArray(ITEMS)?.toList() ?: throw RuntimeException("Missing Args ITEMS")
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val alertDialogBuilder = AlertDialog.Builder(context!!)
    val items = items.toTypedArray()

    // A checked item of -1 means nothing is preselected.
    return alertDialogBuilder
      .setSingleChoiceItems(items, -1) { _, position ->
        listener?.onItemSelected(position, items[position])
        // Any tap both reports and closes, so one tap commits the choice.
        dismiss()
      }
      .create()
  }

  fun setListener(listener: OnItemSelectedListener) {
    this.listener = listener
  }

  companion object {
    /**
     * Return a new instance of SingleChoiceDialogFragment
     *
     * @param items: the items to show in the dialog
     */
    fun newInstance(items: List<String>) =
      SingleChoiceDialogFragment().apply {
        arguments = Bundle().apply {
          putStringArray(ITEMS, items.toTypedArray())
        }
      }
  }
}

private const val ITEMS = "items"

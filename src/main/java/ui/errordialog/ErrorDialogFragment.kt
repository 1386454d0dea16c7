/*
 * Wraps the dialog that GoogleApiAvailability builds for an error code in a DialogFragment, so the
 * fragment manager can recreate it. The error and request codes travel in the arguments bundle set
 * by newInstance and are read lazily, and a caller-set listener is told when the dialog is
 * dismissed.
 */
package ui.errordialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.GoogleApiAvailability

class ErrorDialogFragment : DialogFragment() {
    /**
     * Both codes are read on first use, so the arguments must be set before onCreateDialog runs;
     * requireArguments throws otherwise.
     */
    private val errorCode: Int by lazy { requireArguments().getInt(ARG_ERROR_CODE) }
    private val requestCode: Int by lazy { requireArguments().getInt(ARG_REQUEST_CODE) }
    /**
     * Kept only in a field, not in the arguments, so after recreation it is null until a caller
     * sets it again.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = GoogleApiAvailability.getInstance()
        .getErrorDialog(requireActivity(), errorCode, requestCode)!!

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        const val ARG_ERROR_CODE = "errorCode"
        const val ARG_REQUEST_CODE = "requestCode"

        fun newInstance(errorCode: Int, requestCode: Int) = ErrorDialogFragment().apply {
            val bundle = Bundle()
            bundle.putInt(ARG_ERROR_CODE, errorCode)
            bundle.putInt(ARG_REQUEST_CODE, requestCode)
            arguments = bundle
        }
    }
}

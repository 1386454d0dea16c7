/*
 * Hosts the delete-account flow. The fragment acts as the presenter's view and as the confirmation
 * dialog's listener. Dialog clicks go to DeleteUserPresenter; state changes come back through
 * DeleteUserView and are forwarded to an optional outer Listener. The dialog is always found by
 * the "confirmationDialog" tag. Its listener is cleared when the view is destroyed and set again
 * on resume.
 */
package deleteuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rating.ReportConfirmationDialog
import app.rating.ReportConfirmationDialog.ConfirmationDialogListener
import com.guudjob.aconnect.R
import ui.presenter.PresenterFragment

class RouterFragment : PresenterFragment(),
    DeleteUserView,
    ConfirmationDialogListener {

    private var listener: Listener? = null

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDeleted() {
        listener?.onDeleted()
    }

    override fun onCancelled() {
        listener?.onCancelled()
    }

    override fun showConfirmation() {
        // The tag lookup stops a second dialog opening when one is already attached, such as one
        // the child fragment manager restored.
        if (findConfirmationDialog() == null) {
            ReportConfirmationDialog.newInstance(
                getString(R.string.delete_account_confirmation_title),
                getString(R.string.delete_account_confirmation_message)
            ).apply {
                setListener(this@RouterFragment)
            }.show(childFragmentManager, "confirmationDialog")
        }
    }

    /**
     * The cast holds because createPresenter builds a DeleteUserPresenter.
     */
    override fun onConfirmClicked() {
        (presenter as DeleteUserPresenter).deleteUser()
    }

    override fun onCancel() {
        (presenter as DeleteUserPresenter).onCancelled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.router, container, false)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener stops the dialog calling into a fragment whose view is gone.
        findConfirmationDialog()?.setListener(null)
        clearViews()
    }

    override fun onResume() {
        super.onResume()
        // Reattaches this fragment to any dialog still attached, such as one that outlived the
        // previous view.
        findConfirmationDialog()?.setListener(this)
    }

    internal fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun findConfirmationDialog(): ReportConfirmationDialog? {
        return childFragmentManager.findFragmentByTag("confirmationDialog") as? ReportConfirmationDialog
    }

    override fun createPresenter(): DeleteUserPresenter {
        return DeleteUserPresenter()
    }

    interface Listener {

        fun onDeleted()
        fun onCancelled()
    }

    companion object Factory {

        /**
         * Stores userId under the key "userId" in the fragment's arguments bundle.
         */
        fun newInstance(userId: String): RouterFragment {
            return RouterFragment().apply {
                arguments = Bundle().also {
                    it.putString("userId", userId)
                }
            }
        }
    }
}

/*
 * Hosts the delete-profile flow for the profile id passed in arguments. A presenter created for
 * that id drives it. This fragment shows the confirmation as a child dialog and reports the
 * outcome to an optional DeleteListener. Confirming the dialog calls the presenter's
 * deleteProfile, and cancelling it calls cancelConfirmation. The presenter's states call back
 * showConfirmation and notifyDeleted. The dialog's listener is removed on pause and set again on
 * resume, so a dialog restored under its tag reports to this fragment again.
 */
package profile.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.rating.ConfirmationDialog
import com.guudjob.aconnect.R
import ui.presenter.PresenterFragment

class DeleteProfileFragment: PresenterFragment(), DeleteProfileView, ConfirmationDialog.Listener {
	companion object {
		/**
		 * The id must be present: profileId reads it lazily with non-null assertions and throws
		 * when the key is absent.
		 */
		fun newInstance(profileId: String): DeleteProfileFragment {
			val args = Bundle()
			args.putString("profileId", profileId)
			return DeleteProfileFragment().also {
				it.arguments = args
			}
		}
	}

	interface DeleteListener {
		fun onDeleted()
		fun onCancelled()
	}

	private val profileId by lazy {
		arguments!!.getString("profileId")!!
	}

	private var listener: DeleteListener? = null
	private var viewCache = mutableMapOf<Int, View>()

	private fun createConfirmationDialog(): ConfirmationDialog {
		val title = getString(R.string.delete_profile_confirmation_title)
		val message = getString(R.string.delete_profile_confirmation_message)
		return ConfirmationDialog.newInstance(title, message).also {
			it.setListener(this)
		}
	}

	private fun findConfirmationDialog() = childFragmentManager.findFragmentByTag("confirmationFragment") as? ConfirmationDialog

	override fun onDeleteConfirmed() {
		(presenter as DeleteProfilePresenter).deleteProfile()
	}

	override fun notifyCancelled() {
		listener?.onCancelled()
	}

	override fun showConfirmation() {
		// A dialog already found under the tag is not shown again, for example when the confirming
		// state is applied a second time or after recreation.
		if (findConfirmationDialog()==null)
			createConfirmationDialog().show(childFragmentManager, "confirmationFragment")
	}

	override fun notifyDeleted() {
		listener?.onDeleted()
	}

	override fun clearViews() {
		viewCache.clear()
	}

	override fun onCancel() {
		(presenter as DeleteProfilePresenter).cancelConfirmation()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.router, container, false)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViews()
	}

	override fun onPause() {
		super.onPause()
		// While the fragment is paused, the dialog has no listener, so its confirm and cancel
		// callbacks go nowhere.
		findConfirmationDialog()?.setListener(null)
	}

	override fun onResume() {
		super.onResume()
		findConfirmationDialog()?.setListener(this)
	}

	/**
	 * The presenter is built from the lazily read argument id, so the arguments must be set before
	 * this runs.
	 */
	override fun createPresenter() = DeleteProfilePresenter(profileId)

	fun setListener(listener: DeleteListener?) {
		this.listener = listener
	}

}

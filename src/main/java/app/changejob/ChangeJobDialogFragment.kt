/*
 * Shows a dialog that watches a profile job change and reports the result to a Listener. The
 * profile and new job ids travel in the fragment arguments set by newInstance. They feed the view
 * model factory, and each Resource state observed from the view model becomes a toast or a
 * listener callback.
 */
package app.changejob

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.extensions.showToast
import app.support.ErrorLogger
import app.viewmodel.NewJobViewModelFactory
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException

class ChangeJobDialogFragment : DialogFragment() {

    interface Listener {
        fun onError()
        fun onCancel()
        fun onSuccess()
    }

    /**
     * Set by the host. When it is null, errors still show toasts but no callback fires.
     */
    var listener: ChangeJobDialogFragment.Listener? = null

    /**
     * Read on first use. Throws if the fragment was not built through newInstance, because the
     * bundle or the key would then be missing.
     */
    private val profileId: String by lazy { arguments!!.getString("profileId")!! }
    private val newJobId: String by lazy { arguments!!.getString("newJobId")!! }

    private val logTag: String by lazy { this.javaClass.simpleName }
    private val logger: ErrorLogger by lazy { ErrorLogger.instance }

    companion object Factory {
        /**
         * The keys written here must match the keys the lazy id properties read back.
         */
        fun newInstance(profileId: String, newJobId: String): ChangeJobDialogFragment {
            val fragment = ChangeJobDialogFragment()
            val bundle = Bundle()
            bundle.putString("profileId", profileId)
            bundle.putString("newJobId", newJobId)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Scoped to this fragment, so the same instance comes back across configuration changes.
     */
    private val viewModel: ChangeJobViewModel by lazy {
        val factory = NewJobViewModelFactory(profileId, newJobId)
        ViewModelProviders.of(this, factory).get(ChangeJobViewModel::class.java)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view = inflater.inflate(R.layout.fragment_change_job, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewModel here for the first time triggers the argument reads. Null states are
        // skipped.
        viewModel.changes.observe(this) { state -> state?.let { handleState(it) } }
    }

    private fun handleState(state: Resource) {
        when(state) {
            is LoadingState -> onLoading()
            is ErrorState -> showError(state.exception)
            is SuccessResource<*> -> notifySuccess()
        }
    }

    private fun notifySuccess() {
        listener?.onSuccess()
    }

    private fun onLoading() {
        // Nothing is shown while the change is in progress.
    }

    /**
     * A connection failure only gets the network toast. Any other DataException is logged first,
     * and the listener hears onError in both cases.
     */
    private fun showError(e: DataException) {
        if (e is ConnectionException) {
            showToast(R.string.popup_text_network_error)
        } else {
            logger.logError(logTag, e)
            showToast(R.string.popup_text_generic_error)
        }
        listener?.onError()
    }
}

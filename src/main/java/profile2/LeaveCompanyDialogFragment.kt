/*
 * Shows a dialog that observes one profile's data and turns each resource state into a listener
 * callback. Factory.create puts the profile id into the arguments, the lazy profileId reads it,
 * and the lazy viewModel is built from it the first time onViewCreated observes profileData. On
 * success the listener gets onSuccess. On an error a toast is shown and then onDismiss is called.
 * A loading state does nothing. Callbacks only reach a listener passed to setListener; with none
 * set they are skipped.
 */
package profile2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.extensions.showToast
import app.support.ErrorLogger
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.DataException

class LeaveCompanyDialogFragment : DialogFragment() {

    interface Listener {
        fun onDismiss()
        fun onCancel()
        fun onSuccess()
    }

    companion object Factory {
        /**
         * Stores the id under the same "profileId" key the lazy profileId reads, so a fragment
         * built without this factory fails on its first viewModel access.
         */
        fun create(profileId: String) : LeaveCompanyDialogFragment {
            return LeaveCompanyDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("profileId", profileId)
                    }
                }
        }
    }

    private val profileId: String by lazy {
        arguments!!.getString("profileId")!!
    }

    private var listener: Listener? = null
    private val logger: ErrorLogger by lazy { ErrorLogger }
    private val logTag by lazy { javaClass.simpleName }

    /**
     * The custom factory lets the view model take the profile id; the provider is scoped to this
     * fragment.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, factory = ProfileViewModelFactory(profileId))
            .get(ProfileViewModel::class.java)
    }

    /**
     * Only a ConnectionException skips logging and shows the network toast; any other
     * DataException is logged and gets the generic toast. Both paths then call onDismiss.
     */
    private fun showError(e: DataException) {
        when (e) {
            is ConnectionException -> {
                showToast(R.string.popup_text_network_error)
            }
            else -> {
                logger.logError(logTag, e)

                showToast(R.string.popup_text_generic_error)

            }
        }

        this.listener?.onDismiss()
    }


    /**
     * A loading event goes to an empty handler, so nothing visible changes until success or error
     * arrives.
     */
    private fun handleEvent(event: Resource) {
        when (event) {
            is SuccessResource<*> -> notifySuccess()
            is ErrorState -> showError(event.exception)
            is LoadingState -> handleEmptyEvent()
        }
    }

    private fun handleEmptyEvent() {

    }

    private fun notifySuccess() {
        this.listener?.onSuccess()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs after the framework's cancel handling, so the listener hears of the cancel only
        // once super has finished.
        this.listener?.onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_leave_company, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is passed as the owner. Null events are dropped before handleEvent.
        viewModel.profileData.observe(this, action = { event ->
            if (event != null)
                handleEvent(event)
        })
    }


}

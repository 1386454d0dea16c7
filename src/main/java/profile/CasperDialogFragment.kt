/*
 * Dialog showing a fixed title and message for one profile, with a cancel button that dismisses
 * it. However it is dismissed, onDismiss reports the profile id from its arguments to the listener
 * set through setListener. Instances must come from newInstance so that the id is present.
 */
package profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.extensions.toSpanned
import com.guudjob.aconnect.R
import kotlinx.android.synthetic.main.fragment_casper.*

class CasperDialogFragment : DialogFragment() {

    companion object Arguments {

        fun newInstance(profileId: String): CasperDialogFragment {
            return CasperDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("profileId", profileId)
                }
            }
        }
    }

    // Read on first use, including in onDismiss; !! throws if the arguments lack the id.
    private val profileId: String by lazy { arguments!!.getString("profileId")!! }
    // Held only in this instance, not in the arguments, so it must be set again on any new
    // instance.
    private var listener: ProfileSelectionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_casper, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        titleTextView.text = getString(R.string.casper_title).toSpanned()
        contentTextView.text = getString(R.string.casper_message)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onProfileSelected(profileId)
    }

    override fun onPause() {
        super.onPause()

        cancelButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // Dismissing here leads to onDismiss, which notifies the listener.
        cancelButton.setOnClickListener { dismiss() }
    }

    fun setListener(listener: ProfileSelectionListener?) {
        this.listener = listener
    }

    interface ProfileSelectionListener {
        fun onProfileSelected(profileId: String)
    }
}

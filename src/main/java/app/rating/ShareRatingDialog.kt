/*
 * Shows a dialog asking the user to share a rating. The close button only dismisses it. The submit
 * button records the acceptance in Analytics, notifies the optional listener and then dismisses.
 * The listener lives in a plain field set through setListener, so it is not carried over when the
 * fragment is recreated.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.analytics.Analytics
import app.resources3.ResourceIds
import com.guudjob.aconnect.R

class ShareRatingDialog : DialogFragment() {

    interface RatingListener {
        fun onSubmit()
    }

    companion object {
        fun newInstance() = ShareRatingDialog()
    }

    private var listener: RatingListener? = null

    /**
     * The listener is notified before dismiss is called; with no listener set, only tracking and
     * dismissal happen.
     */
    private fun submit() {
        Analytics.getInstance().trackShareRatingAccepted()
        listener?.onSubmit()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share_rating, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons are found through ResourceIds, and their handlers are function references
        // that take the clicked View.
        view.findViewById<ImageButton>(ResourceIds.closeButton).setOnClickListener(::onCloseClicked)
        view.findViewById<AppCompatButton>(ResourceIds.submitButton).setOnClickListener(::onSubmitClicked)

        // Only tracked when the dialog is first shown, not on recreation
        if (savedInstanceState == null) {
            Analytics.getInstance().trackShareRatingShown()
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        submit()
    }

    /**
     * Passing null clears the listener, so a later submit only tracks and dismisses.
     */
    fun setListener(listener: RatingListener?) {
        this.listener = listener
    }
}

/*
 * Reply screen for an acknowledgement. It reuses RatingReplyFragment and drives it with a
 * PlainReplyTask presenter built from the id.
 */
package app.rating2

import android.os.Bundle

import com.welmelio.guudjob.userinterface.rating.detail.reply.PlainReplyTask
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment

class AcknowledgementReplyFragment : RatingReplyFragment() {

    // Public methods
    companion object {
        fun newInstance(ackId: String): AcknowledgementReplyFragment {
            val fragment = AcknowledgementReplyFragment()
            val arguments = Bundle()
            with (arguments) {
                // The acknowledgement id is stored under the "ratingId" key, the same key the lazy
                // ratingId reads back.
                putString("ratingId", ackId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    // Private properties
    private val ratingId: String by lazy {
        // The id is read lazily on first use. A fragment created without newInstance fails here
        // with IllegalStateException.
        arguments?.getString("ratingId") ?: throw IllegalStateException("missing rating id")
    }

    // Overriden methods
    override fun createPresenter() = PlainReplyTask(activity!!, ratingId)

    // Public methods
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

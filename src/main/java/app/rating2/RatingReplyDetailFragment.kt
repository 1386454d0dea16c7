/*
 * Reply screen for a rating. It reuses RatingReplyFragment and drives it with a
 * ConfiguredReplyTask presenter built from the rating id.
 */
package app.rating2

import android.os.Bundle

import com.welmelio.guudjob.userinterface.rating.detail.reply.ConfiguredReplyTask
import com.welmelio.guudjob.userinterface.rating.detail.reply.RatingReplyFragment

class RatingReplyDetailFragment : RatingReplyFragment() {

    // Public methods
    companion object {
        fun newInstance(ratingId: String): RatingReplyDetailFragment {
            val fragment = RatingReplyDetailFragment()
            val arguments = Bundle()
            with (arguments) {
                // The key must match the one the lazy ratingId reads, or the presenter cannot be
                // created.
                putString("ratingId", ratingId)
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
    override fun createPresenter() = ConfiguredReplyTask(activity!!, ratingId)

    // Public methods
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

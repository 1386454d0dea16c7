/*
 * Shows a short summary of the acknowledgements a user has received, reusing the rating summary
 * screen. The user id stored in the arguments drives both the loader that fetches the items and
 * the retry action, which opens the full received acknowledgements screen for the same user. Each
 * item is displayed with the rating's ratingUser.
 */
package app.rating.acknowledgement

import android.view.View
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.list.received.acknowledgement.ReceivedAcknowledgementsActivity
import app.resources3.ResourceIds
import app.ratings.summary.RatingSummaryFragment

class ReceivedAcknowledgementsFragment : RatingSummaryFragment() {
    companion object {
        fun newInstance(userId: String, title: String): ReceivedAcknowledgementsFragment = ReceivedAcknowledgementsFragment().apply {
            // userId is added to the bundle from the base class so the lazy userId property can
            // read it back, also after the fragment is recreated.
            arguments = RatingSummaryFragment.createArguments(title).apply { putString("userId", userId) }
        }
    }

    /**
     * Throws on first use if the fragment was not built through newInstance, because the id is
     * asserted non-null.
     */
    private val userId by lazy { requireArguments().getString("userId")!! }

    /**
     * Only prepares the empty state: it sets the empty title text and hides the empty message
     * view.
     */
    override fun loadRatings() {
        (requireView().findViewById<View>(ResourceIds.emptyTitle) as TextView).text = getString(R.string.no_received_acknowledgements_title)
        (requireView().findViewById<View>(ResourceIds.emptyMessage) as TextView).visibility = View.GONE
    }

    override fun createPresenter(): ReceivedAcknowledgementsLoader {
        return ReceivedAcknowledgementsLoader(userId)
    }

    override fun getSummaryText(): String = getString(R.string.more_acknowledgements)

    override fun getUserForAdapterItems(rating: GenericRating): User = rating.ratingUser

    override fun onRetry() {
        ReceivedAcknowledgementsActivity.launch(this, userId)
    }
}

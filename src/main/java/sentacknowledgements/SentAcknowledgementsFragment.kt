/*
 * Shows a short summary of the acknowledgements a user has given, using the shared rating summary
 * screen. The user id travels through the arguments to the loader. The class also supplies the
 * empty-state and summary texts and picks the acknowledged user for each row. Any rating that is
 * not an Acknowledgement gets no user.
 */
package sentacknowledgements

import android.widget.TextView
import app.ratings.summary.RatingSummaryFragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.list.performed.acknowledgements.AcknowledgementsPerformedActivity
import ui.presenter.Presenter

/**
 * The latest acknowledgements the user has given, with a link to all of them.
 */
class SentAcknowledgementsFragment : RatingSummaryFragment() {

    /**
     * Empty when the argument is missing, and the loader then gets an empty id.
     */
    private val userId: String by lazy { requireArguments().getString("userId", "") }

    companion object {
        fun newInstance(userId: String, title: String): SentAcknowledgementsFragment {
            // The base arguments carry the title; the user id is added under the key that the
            // property above reads.
            val args = RatingSummaryFragment.createArguments(title)
            args.putString("userId", userId)
            return SentAcknowledgementsFragment().apply { arguments = args }
        }
    }

    override fun loadRatings() {
        // Only sets the empty-state title; the request itself is made by the loader.
        requireView().findViewById<TextView>(ResourceIds.emptyTitle).text = getString(R.string.no_sent_acknowledgements_title)
    }

    override fun createPresenter(): Presenter = SentAcknowledgementsLoader(userId)

    override fun getSummaryText(): String = getString(R.string.more_acknowledgements)

    /**
     * Each row shows the acknowledged user; a group acknowledgement has none.
     */
    override fun getUserForAdapterItems(rating: GenericRating): User? =
        (rating as? Acknowledgement)?.profile?.user

    override fun onRetry() {
        // Opens the full list of acknowledgements this user sent, in its own activity.
        AcknowledgementsPerformedActivity.start(this, userId)
    }
}

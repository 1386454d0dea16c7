/*
 * Shows a short summary of the ratings a user has given, using the shared rating summary screen.
 * The user id travels through the arguments to the loader. For each row the class picks the rated
 * user. An open rating gets a new User that holds only the rated user's full name, and any other
 * kind of rating gets none.
 */
package sentratings

import android.widget.TextView
import app.ratings.summary.RatingSummaryFragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.list.performed.ratings.RatingsPerformedActivity
import ui.presenter.Presenter

/**
 * The latest ratings the user has given, with a link to all of them.
 */
class SentRatingsFragment : RatingSummaryFragment() {

    /**
     * Empty when the argument is missing, and the loader then gets an empty id.
     */
    private val userId: String by lazy { requireArguments().getString("userId", "") }

    companion object {
        fun newInstance(userId: String, title: String): SentRatingsFragment {
            // The base arguments carry the title; the user id is added under the key that the
            // property above reads.
            val args = RatingSummaryFragment.createArguments(title)
            args.putString("userId", userId)
            return SentRatingsFragment().apply { arguments = args }
        }
    }

    override fun loadRatings() {
        // Only sets the empty-state title; the request itself is made by the loader.
        requireView().findViewById<TextView>(ResourceIds.emptyTitle).text = getString(R.string.no_sent_ratings_title)
    }

    override fun createPresenter(): Presenter = SentRatingsLoader(userId)

    override fun getSummaryText(): String = getString(R.string.more_ratings)

    /**
     * Each row shows the rated user; an open rating only knows the rated user's name.
     */
    override fun getUserForAdapterItems(rating: GenericRating): User? =
        when (rating) {
            is Rating -> rating.profile.user
            is OpenRating -> User().apply { setName(rating.ratedUserFullName) }
            else -> null
        }

    override fun onRetry() {
        // Opens the full list of ratings this user gave, in its own activity.
        RatingsPerformedActivity.launch(this, userId)
    }
}

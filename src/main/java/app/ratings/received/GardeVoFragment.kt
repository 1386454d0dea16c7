/*
 * Rating summary listing the ratings a profile has received, with the profile id taken from the
 * arguments built by newInstance. Loading is handled by the GardeVoLoader made in createPresenter.
 * loadRatings here only sets up the empty-state text, and a retry opens RatingsReceivedActivity
 * for the same profile.
 */
package app.ratings.received

import android.view.View
import android.widget.TextView
import app.ratings.summary.RatingSummaryFragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.list.received.external.RatingsReceivedActivity
import ui.presenter.Presenter

class GardeVoFragment : RatingSummaryFragment() {

    /**
     * Falls back to an empty string if the arguments have no userId.
     */
    private val profileId: String by lazy {
        requireArguments().getString("userId", "")
    }

    /**
     * Sets the empty-state title and hides its description; the fetch itself runs in the presenter
     * from createPresenter.
     */
    override fun loadRatings() {
        (requireView().findViewById<View>(ResourceIds.emptyTitle) as TextView).text = getString(R.string.no_received_ratings_title)
        (requireView().findViewById<View>(ResourceIds.emptyDescription) as TextView).visibility = View.GONE
    }

    /**
     * Each list item shows the user who gave the rating.
     */
    override fun getUserForAdapterItems(rating: GenericRating): User {
        return rating.ratingUser
    }

    override fun onRetry() {
        // Retry opens the full received-ratings screen instead of reloading here.
        RatingsReceivedActivity.launch(this, profileId)
    }

    override fun getSummaryText(): String {
        return getString(R.string.more_ratings)
    }

    override fun createPresenter(): Presenter {
        return GardeVoLoader(profileId)
    }

    companion object Factory {
        fun newInstance(profileId: String, title: String): GardeVoFragment {
            // The base arguments carry the title, and userId is added under the key profileId
            // reads.
            val args = RatingSummaryFragment.createArguments(title)
            args.putString("userId", profileId)
            return GardeVoFragment().apply {
                arguments = args
            }
        }

    }
}

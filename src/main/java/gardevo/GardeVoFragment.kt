/*
 * Shows a rating summary for one profile. newInstance stores the profile id under "userId" beside
 * the base class's title arguments, and the lazy profileId reads it back. That id feeds both the
 * GardeVoLoader built in createPresenter and the retry action, which opens the internal
 * received-ratings screen. loadRatings only rewrites the empty-state texts, so it needs the view
 * to exist.
 */
package gardevo

import android.view.View
import android.widget.TextView
import app.ratings.summary.RatingSummaryFragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.list.received.internal.InternalRatingsReceivedActivity
import ui.presenter.Presenter

class GardeVoFragment : RatingSummaryFragment() {

    /**
     * Read on first use. If the key is missing or null it falls back to an empty string, while
     * requireArguments throws if no bundle was set.
     */
    private val profileId: String by lazy {
        requireArguments().getString("userId", "")
    }

    companion object {

        fun newInstance(
            profileId: String,
            title: String
        ): GardeVoFragment {

            val args = RatingSummaryFragment.createArguments(title)
            // The key must match the one read in profileId.
            args.putString("userId", profileId)

            val fragment = GardeVoFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Calling requireView throws if the fragment has no view, so this must run between
     * onCreateView and onDestroyView.
     */
    override fun loadRatings() {

        // 🔽 cambiar texto
        requireView().findViewById<TextView>(ResourceIds.emptyTitleText).text =
            getString(R.string.no_received_ratings_title)

        // 🔽 ocultar texto
        requireView().findViewById<TextView>(ResourceIds.secondaryText).visibility = View.GONE
    }

    override fun createPresenter(): Presenter {
        return GardeVoLoader(profileId)
    }

    override fun getSummaryText(): String {
        return getString(R.string.more_ratings)
    }

    override fun getUserForAdapterItems(rating: GenericRating): User {
        return rating.ratingUser
    }

    override fun onRetry() {
        InternalRatingsReceivedActivity.launch(this, profileId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

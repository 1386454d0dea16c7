/*
 * Shows the points earned for a rating and embeds a company search near the given location. It
 * reports "accept" through a view model shared with the activity. Arguments come from newInstance
 * and are read lazily. The views are wired only once they exist, in onViewCreated. The analytics
 * flag is set only on the first creation, not when the fragment is restored.
 */
package rating.success

import app.analytics.Analytics
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.company.search.CompanySearchFragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R

class RatingSuccessWithLocationFragment : Fragment() {

    /**
     * Read on first use. A missing bundle or location throws a NullPointerException, and a
     * Parcelable that is not a Location throws a ClassCastException.
     */
    private val location: Location by lazy { arguments!!.getParcelable<Parcelable>("location")!! as Location }

    /**
     * If "points" is absent, getInt gives 0.
     */
    private val points: Int by lazy { arguments!!.getInt("points") }

    /**
     * Scoped to the activity, so its observers and sibling fragments see the same actions. This
     * needs an attached activity on first use.
     */
    private val viewModel: LocationPermissionViewModel by lazy { ViewModelProviders.of(activity!!).get(LocationPermissionViewModel::class.java) }

    private val tracker = Analytics.getInstance()

    /**
     * The safe cast gives null when no fragment has the tag or the fragment is of another type.
     */
    private fun findSearchFragment() = childFragmentManager.findFragmentByTag("searchFragment") as? CompanySearchFragment?

    private fun bindAcceptButton() {
        requireView().findViewById<AppCompatButton>(ResourceIds.ratingSuccessWithLocationAccept)
                .setOnClickListener { viewModel.accept() }
    }

    private fun showSearchFragment() {
        // After recreation, the child fragment manager restores the existing search fragment. This
        // guard keeps a second one from replacing it.
        if (findSearchFragment() != null) {
            return
        }

        val fragment = CompanySearchFragment.newInstance(
                location.latitude,
                location.longitude)

        // The commit runs asynchronously, so findSearchFragment can still return null right after
        // this call.
        childFragmentManager.beginTransaction()
                .replace(R.id.regularRatingSuccessWithLocationSearch, fragment, "searchFragment")
                .commit()
    }

    private fun showPointsText() {
        // points picks the plural form and also fills the number in the text. For example, 1
        // selects the "one" form where the locale has one.
        requireView().findViewById<TextView>(ResourceIds.ratingSuccessWithLocationPoints).text =
                resources.getQuantityString(
                        R.plurals.plus_points,
                        points,
                        points)
    }

    private fun setupViews() {
        showPointsText()
        showSearchFragment()
        bindAcceptButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on restore, so a rotation does not set the analytics flag again.
        if (savedInstanceState == null) {
            tracker.setWithLocation(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_regular_rating_success_with_location, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView is valid only from this point, so all view setup waits for it.
        setupViews()
    }

    companion object {
        fun newInstance(location: Location, points: Int): RatingSuccessWithLocationFragment =
                RatingSuccessWithLocationFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("location", location)
                        putInt("points", points)
                    }
                }
    }
}

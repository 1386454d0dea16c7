/*
 * Shows the points earned for a rating when no location is available. It offers two buttons,
 * "enable location" and "accept". Each button only posts an action to the view model shared with
 * the activity, and observers there decide what follows. The analytics flag is set to false only
 * on the first creation, not when the fragment is restored from saved state.
 */
package rating.success

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.resources3.ResourceIds
import com.guudjob.aconnect.R

class RatingSuccessWithoutLocationFragment : Fragment() {

    /**
     * Read on first use. A missing bundle throws, and a missing key gives 0.
     */
    private val points: Int by lazy { arguments!!.getInt("points") }

    /**
     * Scoped to the activity, so the choice reaches observers outside this fragment. This needs an
     * attached activity on first use.
     */
    private val viewModel: LocationPermissionViewModel by lazy { ViewModelProviders.of(activity!!).get(LocationPermissionViewModel::class.java) }

    private val tracker = Analytics.getInstance()

    private fun onAcceptClicked() {
        viewModel.accept()
    }

    private fun onEnableLocationClicked() {
        // The fragment does not act on this itself; it leaves the request to observers of the view
        // model.
        viewModel.enableLocation()
    }

    private fun bindAcceptButton() {
        requireView().findViewById<AppCompatButton>(ResourceIds.ratingSuccessWithoutLocationAccept)
                .setOnClickListener { onAcceptClicked() }
    }

    private fun bindEnableLocationButton() {
        requireView().findViewById<AppCompatButton>(ResourceIds.ratingSuccessWithoutLocationEnableLocation).setOnClickListener { onEnableLocationClicked() }
    }

    private fun showPointsText() {
        // points selects the plural form and fills in the number. For example, 5 gives the "other"
        // form in English.
        requireView().findViewById<TextView>(ResourceIds.ratingSuccessWithoutLocationPoints).text =
                resources.getQuantityString(
                        R.plurals.plus_points,
                        points,
                        points)
    }

    private fun setupViews() {
        showPointsText()
        bindEnableLocationButton()
        bindAcceptButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on restore, so recreation does not set the analytics flag again.
        if (savedInstanceState == null) {
            tracker.setWithLocation(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_regular_rating_success_without_location, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons and text exist only now, so setup cannot move earlier, into onCreate.
        setupViews()
    }

    companion object {
        fun newInstance(points: Int): RatingSuccessWithoutLocationFragment =
                RatingSuccessWithoutLocationFragment().apply {
                    // Only points is stored. Without it, the fragment shows the text for 0.
                    arguments = Bundle().apply { putInt("points", points) }
                }
    }
}

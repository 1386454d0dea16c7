package app.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import app.resources3.ResourceIds
import app.userranking.LimitedRankingFragment

import app.extensions.openUrl

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration

import points.PointsFragment
import sentacknowledgements.SentAcknowledgementsFragment
import sentratings.SentRatingsFragment

class UserInfoFragment : Fragment() {

    // Public methods
    companion object {
        fun newInstance(user: User, configuration: UserDetailConfiguration): UserInfoFragment
        {
            val fragment = UserInfoFragment()

            // pass arguments
            val arguments = Bundle()
            with (arguments) {
                putParcelable("user", user)
                putParcelable("configuration", configuration)
            }
            fragment.arguments = arguments

            return fragment
        }
    }

    // Private properties
    private val user: User by lazy {
        // Fails on first access if the fragment was not built through newInstance, because both
        // arguments are required.
        requireArguments().getParcelable<User>("user")!!
    }

    private val configuration: UserDetailConfiguration by lazy {
        requireArguments().getParcelable<UserDetailConfiguration>("configuration")!!
    }

    // Private methods
    private fun getPointsFragment() = childFragmentManager.findFragmentByTag("points")

    private fun getRankingFragment() = childFragmentManager.findFragmentByTag("ranking")

    private fun getSentAcknowledgementsFragment() = childFragmentManager.findFragmentByTag("sentAcknowledgements")

    private fun getSentRatingsFragment() = childFragmentManager.findFragmentByTag("sentRatings")

    private fun onHelpClicked(v: View) {
        val url = getString(R.string.rater_ranks_help_url)
        openUrl(url)
    }

    private fun setupPoints() {
        if (configuration.canShowPoints) {
            // show view section
            view!!.findViewById<LinearLayout>(ResourceIds.pointsSection).visibility = View.VISIBLE

            // The tag lookup keeps a child fragment restored after recreation from being added a
            // second time on top of the restored one.
            if (getPointsFragment() == null) {
                // show points fragment
                childFragmentManager.beginTransaction().replace(
                    R.id.points,
                    PointsFragment.newInstance(user.id),
                    "points"
                ).commit()
            }
        } else {
            // hide view section
            view!!.findViewById<LinearLayout>(ResourceIds.pointsSection).visibility = View.GONE
        }
    }

    /**
     * Mirrors setupPoints: the section is toggled on every call, and the child is added only when
     * no fragment tagged "ranking" exists.
     */
    private fun setupRanking() {
        if (configuration.canShowRanking) {
            // show view section
            view!!.findViewById<LinearLayout>(ResourceIds.rankingSection).visibility = View.VISIBLE

            if (getRankingFragment() == null) {
                // show ranking fragment
                val rankingFragment = LimitedRankingFragment.newInstance(user.id)
                childFragmentManager.beginTransaction().replace(
                    R.id.ranking,
                    rankingFragment,
                    "ranking"
                ).commit()
            }
        } else {
            // hide view section
            view!!.findViewById<LinearLayout>(ResourceIds.rankingSection).visibility = View.GONE
        }
    }

    private fun setupSentAcknowledgements() {
        // Unlike points and ranking, these sections have no container to hide; when disabled,
        // nothing is added and the layout stays as inflated.
        if (configuration.canShowSentAcknowledgements &&
            getSentAcknowledgementsFragment() == null
        ) {
            childFragmentManager.beginTransaction().replace(
                R.id.sentAcknowledgements,
                SentAcknowledgementsFragment.newInstance(user.id, getString(R.string.sent_acknowledgements)),
                "sentAcknowledgements"
            ).commit()
        }
    }

    private fun setupSentRatings() {
        if (configuration.canShowSentRatings && getSentRatingsFragment() == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.sentRatings,
                SentRatingsFragment.newInstance(user.id, getString(R.string.sent_ratings)),
                "sentRatings"
            ).commit()
        }
    }

    /**
     * Runs from onViewCreated because every step looks up views in the inflated layout and needs
     * view to be non-null.
     */
    private fun setupSections() {
        setupSentAcknowledgements()
        setupSentRatings()
        setupPoints()
        setupRanking()
    }

    // Overridden methods
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_user_info, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The help listener is removed on pause and set again on resume, so it only responds while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        view!!.findViewById<ImageView>(ResourceIds.raterRanksHelp).setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<ImageView>(ResourceIds.raterRanksHelp).setOnClickListener { onHelpClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSections()
    }

}

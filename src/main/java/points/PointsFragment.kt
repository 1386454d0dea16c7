/*
 * Shows a user's points and level badges on the shared progress screen. It supplies a loader for
 * the user id taken from the arguments, four badge images and the points text.
 */
package points

import android.os.Bundle
import app.extensions.formatDecimal
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.common.userprogress.UserProgressFragment

/**
 * The user's total points as a rater and the level they reach.
 */
class PointsFragment : UserProgressFragment() {

    /**
     * Read on first use; the !! throws when the fragment was not built with newInstance and the id
     * is missing.
     */
    private val userId by lazy { requireArguments().getString(USER_ID)!! }

    override fun createPresenter() = PointsLoader(requireContext(), userId)

    override fun getBadgeDrawables() = intArrayOf(
        R.drawable.ic_profile_ranking_badge_1,
        R.drawable.ic_profile_ranking_badge_2,
        R.drawable.ic_profile_ranking_badge_3,
        R.drawable.ic_profile_ranking_badge_4
    )

    /**
     * The points are given zero decimal places before they fill the template.
     */
    override fun formatPoints(points: Double) = getString(R.string.points_template, points.formatDecimal(0))

    companion object {

        private const val USER_ID = "userId"

        fun newInstance(userId: String): PointsFragment {
            val args = Bundle()
            // Stored under the same key that userId reads.
            args.putString(USER_ID, userId)
            val fragment = PointsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

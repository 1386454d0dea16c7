/*
 * Shows a profile's ranking progress by filling in UserProgressFragment's hooks: the presenter,
 * four badge drawables and the points text. The profile id travels through the fragment arguments.
 * newInstance stores it, and profileId reads it lazily with non-null assertions, so the fragment
 * must be built through newInstance before the presenter is created.
 */
package app.ui.profile

import android.os.Bundle
import android.view.View
import app.support.format
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.common.userprogress.UserProgressFragment

class ProfileProgressFragment : UserProgressFragment() {

    override fun createPresenter() = ProfileProgressLoader(context!!, profileId)

    private val profileId by lazy { arguments!!.getString(PROFILE_ID)!! }

    private val viewCache = LinkedHashMap<Int, View>()

    fun clearCachedViews() {
        viewCache.clear()
    }

    /**
     * The cache is emptied after the base teardown so views from a destroyed hierarchy are not
     * kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    override fun getBadgeDrawables() = intArrayOf(
            R.drawable.ic_profile_ranking_badge_1,
            R.drawable.ic_profile_ranking_badge_2,
            R.drawable.ic_profile_ranking_badge_3,
            R.drawable.ic_profile_ranking_badge_4
    )

    /**
     * Produces the formatted points, a slash, then the max_rating_value_allowed integer; with that
     * resource at 5 the text ends in "/5".
     */
    override fun formatPoints(points: Double) = points.format(2, 2) + "/" + resources.getInteger(R.integer.max_rating_value_allowed)

    companion object {

        private const val PROFILE_ID = "profileId"

        fun newInstance(profileId: String): ProfileProgressFragment {
            val args = Bundle()
            args.putString(PROFILE_ID, profileId)
            val fragment = ProfileProgressFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Supplies a two-page pager for one user: page 0 holds a ContextRankingFragment and page 1 an
 * ActivityRankingFragment, both built for userId. Page titles are taken from the given list by
 * position.
 */
package app.ranking2

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.userranking.ActivityRankingFragment
import app.userranking.ContextRankingFragment
import com.welmelio.guudjob.userinterface.ranking.common.UserRankingFragment

class UserRankingPagerAdapter(
    private val userId: String,
    private val titles: List<String>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    /**
     * Fixed at 2, so getItem and getPageTitle only see positions 0 and 1, and titles must hold at
     * least two entries.
     */
    override fun getCount() = 2

    override fun getItem(position: Int): UserRankingFragment {
        return when (position) {
            0 -> ContextRankingFragment.newInstance(userId)
            1 -> ActivityRankingFragment.newInstance(userId)
            else -> throw Exception("this cannot happen")
        }
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }
}

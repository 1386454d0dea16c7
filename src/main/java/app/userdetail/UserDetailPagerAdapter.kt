/*
 * Supplies the pages of the user detail pager. The user info page comes first, then one profile
 * detail page for each of the user's profiles. A user with no profiles gets a single placeholder
 * page instead. That placeholder is the support variant when SupportChecker marks the user id as a
 * support user. Page titles come from string resources.
 */
package app.userdetail

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.profile.ProfileDetailFragment
import support.SupportChecker
import app.user.UserInfoFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import emptyprofiles.EmptyProfilesFragment
import emptyprofiles.SupportProfilesFragment

class UserDetailPagerAdapter(
    private val user: User,
    private val configuration: UserDetailConfiguration,
    private val resources: Resources,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    // The first page is the user info; without profiles a single placeholder page follows it
    override fun getCount(): Int {
        // E.g. three profiles give 4 pages, and zero profiles give 2: the info page plus a
        // placeholder.
        return if (user.profiles.isEmpty()) 2 else user.profiles.size + 1
    }

    override fun getItem(position: Int): Fragment {
        return when {
            position == 0 -> UserInfoFragment.newInstance(user, configuration)
            // With no profiles, getCount allows only position 1 here; support users are checked
            // before the generic empty page.
            user.profiles.isEmpty() && SupportChecker.isSupportUser(user.id) ->
                SupportProfilesFragment.newInstance()
            user.profiles.isEmpty() -> EmptyProfilesFragment.newInstance()
            else -> {
                // Positions are offset by the info page: position 1 shows profiles[0] and position
                // 3 shows profiles[2].
                ProfileDetailFragment.create((user.profiles[position - 1]).id)
            }
        }
    }

    override fun getPageTitle(position: Int): String {
        // The first page is the user info; every profile page takes the second title.
        return when (position) {
            0 -> {
                resources.getString(R.string.user_detail_first_tab)
            }
            else -> {
                resources.getString(R.string.user_detail_second_tab)
            }
        }
    }
}

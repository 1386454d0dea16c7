/*
 * Supplies the pages of a ViewPager2: the notifications page at position 0 and, when the chat
 * preference is on, the channel list at position 1. The page count is read from preferences on
 * each call, so the second page exists only while that flag is set.
 */
package app.messages

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welmelio.guudjob.userinterface.usernotification.UserNotificationsFragment
import app.preferences.AuthPreferences

class ChatPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val appContext: Context,
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Positions other than 0 and 1 throw. getItemCount never reports more than two pages.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> UserNotificationsFragment.newInstance()
        1 -> ChannelListFragment.create()
        else -> throw RuntimeException("ViewPager out of index")
    }

    override fun getItemCount(): Int {
        return if (AuthPreferences.getInstance(appContext).isChatGetStreamEnabled) 2
        else 1
    }
}

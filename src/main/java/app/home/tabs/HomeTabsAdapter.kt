/*
 * Adapts a fixed list of HomeTab pages to a FragmentPagerAdapter, so the page count, titles and
 * fragments all come from the list by position.
 */
package app.home.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class HomeTabsAdapter(private val pages: List<HomeTab>, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getCount() = pages.size

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
     * createFragment is not called on every swipe.
     */
    override fun getItem(position: Int): Fragment = pages[position].createFragment()

    override fun getPageTitle(position: Int): String = pages[position].title
}

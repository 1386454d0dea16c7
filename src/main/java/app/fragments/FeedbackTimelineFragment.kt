/*
 * Shows feedback as four swipeable tabs. onViewCreated builds a FeedbackPagerAdapter on the child
 * fragment manager and hands it to the ViewPager. It then links the TabLayout to that pager, so
 * the tab labels come from getPageTitle. Views are looked up through a per-view cache that
 * onDestroyView empties. Once the activity is created, the parent fragment is told to show search
 * if it listens for that.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.guudjob.aconnect.R
import app.resources3.ResourceIds
import app.fragments.PerformanceSurveyResponsesFragment2 as FeedbackTabs
import home.SearchVisibilityListener

class FeedbackTimelineFragment : Fragment() {

    private val host by lazy { parentFragment as? SearchVisibilityListener }

    private val viewCache = mutableMapOf<Int, View?>()

    // Personaliza el adapter
    class FeedbackPagerAdapter(fm: FragmentManager, context: Context?) :
        FragmentPagerAdapter(fm, 1) {

        // The four tab fragments are built once, together with the adapter. Their order fixes the
        // positions that getPageTitle labels: position 0 is FeedbackTabs.newInstance(1) with the
        // sent title, and position 3 is the pending list.
        private val fragments: Array<Fragment> = arrayOf(
            FeedbackTabs.newInstance(1),
            FeedbackTabs.newInstance(2),
            FeedbackTabs.newInstance(3),
            PendingFeedbackFragment.newInstance()
        )

        private val context: Context? = context

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? {
            val context = context
            // The result is null when no context was given. The empty string only comes from
            // positions outside 0 to 3, which a getCount of 4 keeps the pager from asking for.
            return when (position) {
                0 -> context?.getString(R.string.feedback_tab_title_sent)
                1 -> context?.getString(R.string.feedback_tab_title_received)
                2 -> context?.getString(R.string.feedback_tab_title_my_team)
                3 -> context?.getString(R.string.feedback_tab_title_pending)
                else -> ""
            }
        }

        override fun getItem(position: Int): Fragment = fragments[position]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_feedback_timeline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Instancia el Adapter y lo asigna al ViewPager
        findCachedView<ViewPager>(ResourceIds.viewPager2)!!.adapter = FeedbackPagerAdapter(childFragmentManager, context)
        // The cached ViewPager that got the adapter just above is passed here, so the tabs show
        // this adapter's four titles.
        findCachedView<TabLayout>(ResourceIds.tabLayout2)!!.setupWithViewPager(findCachedView<ViewPager>(ResourceIds.viewPager2))
    }

    /* LIFECYCLE */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This does nothing when there is no parent fragment or it is not a
        // SearchVisibilityListener, because host is then null.
        host?.setSearchVisible(true)
    }

    /* VIEW CACHE */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T? {
        // Kotlin's getOrPut also reruns the lookup when the stored value is null, so a lookup that
        // missed before the view existed is retried later rather than kept.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        } as? T
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Emptying the cache drops views from the destroyed hierarchy, so a recreated view is
        // looked up afresh instead of returning old instances.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object FeedbackTimelineFactory {
        fun newInstance(): FeedbackTimelineFragment {
            return FeedbackTimelineFragment()
        }
    }
}

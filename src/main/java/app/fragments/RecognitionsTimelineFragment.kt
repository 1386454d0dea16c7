/*
 * Hosts a ViewPager with two recognition lists, RecognitionsListFragment and
 * InternalRecognitionsFragment, linked to a TabLayout, and hides tabs based on construction flags
 * and SidebarProductsEvent messages. onViewCreated builds the pager adapter, connects the tabs,
 * applies the argument flags and asks a parent SearchVisibilityListener, if any, to show search.
 * While resumed, the fragment is registered on the default EventBus and applies tab visibility
 * again on each SidebarProductsEvent, on the main thread. Views are cached by id until
 * onDestroyView.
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
import events.SidebarProductsEvent
import home.SearchVisibilityListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources3.ResourceIds

class RecognitionsTimelineFragment : Fragment() {
    companion object Factory {
        private const val ARGS_SHOW_COWORKERS_TAB = "ARGS_SHOW_COWORKERS_TAB"
        private const val ARGS_SHOW_CLIENTS_TAB = "ARGS_SHOW_CLIENTS_TAB"

        /**
         * Keeps the flags in the arguments Bundle, which the framework restores when it recreates
         * the fragment.
         */
        fun newInstance(showCoworkersTab: Boolean, showClientsTab: Boolean): RecognitionsTimelineFragment {
            return RecognitionsTimelineFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGS_SHOW_COWORKERS_TAB, showCoworkersTab)
                    putBoolean(ARGS_SHOW_CLIENTS_TAB, showClientsTab)
                }
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    private lateinit var internalRecognitionPagerAdapter: RecognitionsPagerAdapter
    /**
     * Null when there is no parent fragment or the parent does not implement
     * SearchVisibilityListener.
     */
    private val parentCallback: SearchVisibilityListener? by lazy { parentFragment as? SearchVisibilityListener }

    /**
     * The true default applies only when arguments is null; a Bundle missing the key yields false
     * from getBoolean.
     */
    private val showCoworkersTab: Boolean by lazy { arguments?.getBoolean(ARGS_SHOW_COWORKERS_TAB) ?: true }
    private val showClientsTab: Boolean by lazy { arguments?.getBoolean(ARGS_SHOW_CLIENTS_TAB) ?: true }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recognitions_timeline, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before updateTabVisibility runs, because that method removes
        // pages from it.
        internalRecognitionPagerAdapter = RecognitionsPagerAdapter(childFragmentManager, context)
        findCachedView(ResourceIds.viewPager).let {
            (it as ViewPager).adapter = internalRecognitionPagerAdapter
            (findCachedView(ResourceIds.tabLayout) as TabLayout).setupWithViewPager(it)
        }
        updateTabVisibility(showClients = showClientsTab, showCoworkers = showCoworkersTab)
        parentCallback?.setSearchVisible(true)
    }

    /**
     * Index 1 is removed before index 0, so index 0 still points at the first tab; in the reverse
     * order, the second tab would shift to 0 and removeTabAt(1) would be out of range. With two
     * tabs and both flags false, both are removed and none is left. Once only one tab remains,
     * later calls return at the count check and change nothing.
     */
    private fun updateTabVisibility(showClients: Boolean, showCoworkers: Boolean) {
        // solo se ci sono più di 1 tab, altrimenti possono rimanere entrambi
        if ((findCachedView(ResourceIds.tabLayout) as TabLayout).tabCount <= 1) {
            return
        }
        if (!showClients) {
            (findCachedView(ResourceIds.tabLayout) as TabLayout).removeTabAt(1)
            internalRecognitionPagerAdapter.removeFragment(1)
        }
        if (!showCoworkers) {
            (findCachedView(ResourceIds.tabLayout) as TabLayout).removeTabAt(0)
            internalRecognitionPagerAdapter.removeFragment(0)
        }
    }

    /**
     * Unregistering here pairs with registering in onResume, so each registration is balanced, and
     * events sent while paused are not delivered.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SidebarProductsEvent) {
        val sidebarProducts = event.products
        // The review flag controls the second page and the recognition flag controls the first.
        updateTabVisibility(sidebarProducts.review.show, sidebarProducts.recognition.show)
    }

    /**
     * Keeps both pages in a mutable list, so positions shift down when one is removed.
     */
    class RecognitionsPagerAdapter constructor(fm: FragmentManager, private val context: Context?) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = mutableListOf<Fragment>(
            RecognitionsListFragment.newInstance(),
            InternalRecognitionsFragment.newInstance()
        )

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Ids depend on the fragment's type, not its position, so the page that remains after a
         * removal keeps the id FragmentPagerAdapter uses to tag it.
         */
        override fun getItemId(position: Int): Long {
            return when (getItem(position)) {
                is RecognitionsListFragment -> 1L
                is InternalRecognitionsFragment -> 2L
                else -> throw RuntimeException("out of bounds")
            }
        }

        /**
         * The value -2 is PagerAdapter.POSITION_NONE, so every page is treated as changed on
         * notifyDataSetChanged and removed pages leave the pager.
         */
        override fun getItemPosition(`object`: Any): Int {
            return -2
        }

        /**
         * Returns null when context is null.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (getItem(position)) {
                is RecognitionsListFragment -> {
                    context?.getString(R.string.recognitions_tab_title_partners)
                }
                is InternalRecognitionsFragment -> {
                    context?.getString(R.string.recognitions_tab_title_clients)
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Indexes past the end and an empty list are ignored, but a negative index is not checked,
         * and removeAt would throw.
         */
        fun removeFragment(index: Int) {
            if (fragments.isEmpty() || index >= fragments.size) {
                return
            }
            fragments.removeAt(index)
            //notificare il cambiamento
            notifyDataSetChanged()
        }
    }

    fun findCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val found = view?.findViewById<View>(viewId) ?: return null
        viewCache[viewId] = found
        return found
    }
}

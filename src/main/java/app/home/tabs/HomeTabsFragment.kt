/*
 * Hosts the home ViewPager with two tabs: the company timeline first, then either the
 * communication or the global timeline. The choice is read lazily from the arguments written by
 * newInstance, and a non-null communication bundle forces the communication tab whatever the
 * boolean flag says. setupPager runs from onViewCreated, once the view and context exist, and
 * hands the adapter the child fragment manager, so the pages are nested in this fragment.
 */
package app.home.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.guudjob.aconnect.R

class HomeTabsFragment : Fragment() {
    /**
     * Evaluated on first use, after newInstance has set the arguments. A non-null bundle yields
     * true; otherwise the stored flag is used, defaulting to false when the arguments or the key
     * are missing.
     */
    private val showCommunicationLazy = lazy {
        if (communicationBundle == null) arguments?.getBoolean(SHOW_COMMUNICATION_INSTEAD_OF_GENERAL, false) ?: false
        else true
    }

    private val communicationBundleLazy = lazy {
        arguments?.getBundle(ARG_COMMUNICATION_BUNDLE)
    }

    private val communicationBundle: Bundle? by communicationBundleLazy

    private val showCommunication: Boolean by showCommunicationLazy

    private var communicationTab: CommunicationTimelineTab? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_tabs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        if (showCommunication) {
            // This is created before the adapter because the second slot's !! relies on this
            // branch having run with the same showCommunication value.
            communicationTab = CommunicationTimelineTab(context!!, communicationBundle)
        }

        view!!.findViewById<ViewPager>(R.id.pager).apply {
            adapter = HomeTabsAdapter(listOf(
                    CompanyTimelineTab(this@HomeTabsFragment.context!!),
                    (if (showCommunication) communicationTab!! else GlobalTimelineTab(this@HomeTabsFragment.context!!))
            ), childFragmentManager)
        }
    }

    companion object {
        private const val SHOW_COMMUNICATION_INSTEAD_OF_GENERAL = "SHOW_COMMUNICATION_INSTEAD_OF_GENERAL"
        private const val ARG_COMMUNICATION_BUNDLE = "ARG_COMMUNICATION_BUNDLE"

        /**
         * The bundle may be null, in which case the flag alone picks the second tab. Example:
         * (false, null) gives company and global tabs; (false, someBundle) gives company and
         * communication tabs.
         */
        fun newInstance(showCommunicationInsteadOfGeneral: Boolean, communicationBundle: Bundle?) =
                HomeTabsFragment().apply {
                    arguments = Bundle().also {
                        it.putBoolean(SHOW_COMMUNICATION_INSTEAD_OF_GENERAL, showCommunicationInsteadOfGeneral)
                        it.putBundle(ARG_COMMUNICATION_BUNDLE, communicationBundle)
                    }
                }
    }
}

/*
 * A home pager tab for the communication timeline. Its title comes from a string resource, and its
 * fragment is built from the bundle given at construction.
 */
package app.home.tabs

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragments.CommunicationTimelineFragment
import com.guudjob.aconnect.R

class CommunicationTimelineTab(context: Context, private val communicationBundle: Bundle?) : HomeTab {
    override val title = context.getString(R.string.home_tab_title_communication_timeline)

    private var communicationFragment: CommunicationTimelineFragment? = null

    override fun createFragment(): Fragment {
        // Each call builds a new fragment from the same bundle and keeps the latest one in
        // communicationFragment.
        return CommunicationTimelineFragment.Factory.newInstance(communicationBundle)
                .also { communicationFragment = it }!!
    }
}

/*
 * A home pager tab for the global timeline, titled from a string resource; each createFragment
 * call returns a new fragment.
 */
package app.home.tabs

import android.content.Context
import app.timeline.global.GlobalTimelineFragment
import com.guudjob.aconnect.R

class GlobalTimelineTab(context: Context) : HomeTab {
    override val title = context.getString(R.string.home_tab_title_global_timeline)

    override fun createFragment() = GlobalTimelineFragment.newInstance()
}

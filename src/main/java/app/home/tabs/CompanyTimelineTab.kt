/*
 * A home pager tab for the company timeline, titled from a string resource; each createFragment
 * call returns a new fragment.
 */
package app.home.tabs

import android.content.Context
import app.timeline.company.CompanyTimelineFragment
import com.guudjob.aconnect.R

class CompanyTimelineTab(context: Context) : HomeTab {
    override val title = context.getString(R.string.home_tab_title_company_timeline)

    override fun createFragment() = CompanyTimelineFragment.newInstance()
}

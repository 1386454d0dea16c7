/*
 * Supplies the shared timeline screen with a plain TimelineConverter for rows and a
 * CompanyTimelinePresenter that has already been refreshed once.
 */
package app.timeline.company

import app.items.TimelineConverter
import app.timeline.TimelineFragment

/**
 * Timeline of ratings of the user's company.
 */
class CompanyTimelineFragment : TimelineFragment() {

    companion object {
        /**
         * Takes no arguments, so every instance shows the same company timeline.
         */
        fun newInstance(): CompanyTimelineFragment = CompanyTimelineFragment()
    }

    override fun createConverter(): TimelineConverter = TimelineConverter()

    /**
     * The first page is requested as soon as the presenter exists.
     */
    override fun createPresenter(): CompanyTimelinePresenter {
        val presenter = CompanyTimelinePresenter()
        presenter.refresh()
        return presenter
    }
}

/*
 * Supplies the shared timeline screen with a plain TimelineConverter for rows and a
 * GlobalTimelinePresenter that has already been refreshed once.
 */
package app.timeline.global

import app.items.TimelineConverter
import app.timeline.TimelineFragment

/**
 * Timeline of ratings across all companies.
 */
class GlobalTimelineFragment : TimelineFragment() {

    companion object {
        /**
         * Takes no arguments, so every instance shows the same global timeline.
         */
        fun newInstance(): GlobalTimelineFragment = GlobalTimelineFragment()
    }

    override fun createConverter(): TimelineConverter = TimelineConverter()

    /**
     * The first page is requested as soon as the presenter exists.
     */
    override fun createPresenter(): GlobalTimelinePresenter {
        val presenter = GlobalTimelinePresenter()
        presenter.refresh()
        return presenter
    }
}

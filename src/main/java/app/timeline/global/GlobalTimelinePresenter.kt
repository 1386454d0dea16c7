/*
 * Ties the shared timeline paging to the global feed: each requested page number is passed on to
 * repo.globalTimeline.
 */
package app.timeline.global

import app.network.TimelineRepository
import app.timeline.TimelinePresenter

class GlobalTimelinePresenter : TimelinePresenter() {

    override fun fetchPage(repo: TimelineRepository, nextPage: Int): TimelineRepository.TimelineRequest =
        repo.globalTimeline(nextPage)
}

/*
 * Ties the shared timeline paging to the company feed: each requested page number is passed on to
 * repo.companyTimeline.
 */
package app.timeline.company

import app.network.TimelineRepository
import app.timeline.TimelinePresenter

class CompanyTimelinePresenter : TimelinePresenter() {

    override fun fetchPage(repo: TimelineRepository, nextPage: Int): TimelineRepository.TimelineRequest =
        repo.companyTimeline(nextPage)
}

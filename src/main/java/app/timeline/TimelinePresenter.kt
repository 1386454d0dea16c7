/*
 * Presenter that loads ratings page by page from a TimelineRepository and keeps every loaded
 * rating in one list. Subclasses build the request in fetchPage. loadNextPage appends a page and
 * refresh replaces the list; both store the next page number from the response and publish a
 * RatingsListScreen. Neither starts while the state is ProgressShownState.
 */
package app.timeline

import app.network.TimelineRepository
import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

abstract class TimelinePresenter : Presenter() {

    private val repo: TimelineRepository by lazy(TimelineRepositoryProvider)
    private val ratings: MutableList<GenericRating> = mutableListOf()
    /**
     * Page to fetch next, starting at 1. When it is null, loadNextPage makes no request.
     */
    private var nextPage: Int? = 1

    protected abstract fun fetchPage(
        repo: TimelineRepository,
        nextPage: Int
    ): TimelineRepository.TimelineRequest

    private fun getRepository(): TimelineRepository { return repo }


    fun loadNextPage() {
        if (getState() !is ProgressShownState) {
            val page = nextPage
            if (page != null) {
                setState(ProgressShownState())
                fetchPage(getRepository(), page)
                    .onPage { it, integer ->
                        ratings.addAll(it)
                        // Takes the page number from the response. For example, if page 1 returns
                        // 2, the next scroll fetches page 2.
                        nextPage = integer
                        setState(RatingsListScreen(ratings))
                    }
                    .onError { onFailure(it) }
                    .execute()
            }
        }
    }

    fun loadMore() {
        loadNextPage()
    }

    fun refresh() {
        if (getState() !is ProgressShownState) {
            setState(ProgressShownState())
            fetchPage(getRepository(), 1)
                .onPage { it, integer ->
                    ratings.clear()
                    ratings.addAll(it)
                    nextPage = integer
                    setState(RatingsListScreen(ratings))
                }
                .onError { onFailure(it) }
                .execute()
        }
    }

    private object TimelineRepositoryProvider: () -> TimelineRepository {
        override fun invoke() = TimelineRepository()
    }
}

/*
 * Runs searches through the repository's task and publishes the outcome as presenter state:
 * ProgressShownState while running, then ResultsState on success. The last query is kept so that
 * refresh repeats it.
 */
package globalsearch

import app.search.SearchFactory
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

open class SearchPresenter<T>(
    private val repository: SearchFactory<T>,
    private val latitude: Double?,
    private val longitude: Double?,
    private val limited: Boolean,
    private var initialQuery: String?
) : Presenter() {

    private fun searchIfNeeded(query: String?) {
        // A running search blocks new ones. A query passed in meanwhile is dropped here, though
        // setQuery still stores it for the next refresh.
        if (state !is ProgressShownState) {
            fetch(query, latitude, longitude)
        }
    }

    protected open fun fetch(query: String?, latitude: Double?, longitude: Double?) {
        state = ProgressShownState()

        val task = repository.create(query, latitude, longitude)
            .onSuccess(::onResultsLoaded)
            .onError(::onFailure)

        if (limited) {
            task.limit()
        }

        task.execute()
    }

    protected open fun onResultsLoaded(results: List<T>) {
        state = ResultsState(results)
    }

    fun refresh() {
        searchIfNeeded(initialQuery)
    }

    fun setQuery(query: String?, searchNow: Boolean) {
        initialQuery = query

        if (searchNow) {
            searchIfNeeded(query)
        }
    }
}

/*
 * Holds the latest query and switches the summary between EmptyState and ResultCountState. It
 * starts empty, and submitQuery hands the stored query to the view.
 */
package search.summary

import ui.presenter.Presenter

class SearchSummaryPresenter(private val latitude: Double?, private val longitude: Double?): Presenter() {
	private var query: String? = null

	init {
		resetState()
	}

	private fun getSummaryView() = view as? SearchSummaryView
	fun submitQuery() {
		// Does nothing when no SearchSummaryView is attached.
		getSummaryView()?.showQuery(query)
	}

	fun showResultCount(count: Int) {
		state = ResultCountState(count)
	}

	fun resetState() {
		state = EmptyState()
	}

	fun setQuery(query: String?) {
		this.query = query
	}
}

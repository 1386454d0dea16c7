/*
 * Holds the initial query and drives the fragment through view states: progress shown at start,
 * then a location search, then progress hidden.
 */
package fullsearch

import ui.presenter.Presenter
import ui.presenter.ProgressHiddenState
import ui.presenter.ProgressShownState

class FullSearchPresenter(val initialQuery: String?) : Presenter() {

    init {
        setState(ProgressShownState())
    }

    fun search(latitude: Double?, longitude: Double?) {
        setState(LocationSearchAction(latitude, longitude, initialQuery))
    }

    fun clearResults() {
        setState(ProgressHiddenState())
    }

}

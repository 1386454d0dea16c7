/*
 * View state that hides progress and hands its result list to a SearchView2 view.
 */
package globalsearch

import ui.presenter.PresenterView
import ui.presenter.ViewState

class ResultsState<T>(private val results: List<T>) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        view.setProgressVisible(false)
        (view as SearchView2<T>).setResults(results)
    }
}

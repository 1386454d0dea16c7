/*
 * Tracks a page number and an accumulated rating list; subclasses fetch pages, and results come
 * back through addRatings.
 */
package ratings

import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

abstract class RatingsPresenter : Presenter() {
    private var page: Int = 1
    private var ratings : List<GenericRating> = emptyList()

    fun refresh() {
        setState(ProgressShownState())
        fetchPage(page)
    }

    fun reload() {
        refresh()
    }

    protected abstract fun fetchPage(page: Int)

    fun addRatings(newRatings: List<GenericRating>,
                   page: Int) {
        this.page = page
        ratings = ratings + newRatings
        // Example: page 0 gives FirstPageRatingsState, page 2 gives ContinuedRatingsState; either
        // holds all ratings gathered so far.
        setState(if (page > 0) {
            ContinuedRatingsState(ratings)
        } else {
            FirstPageRatingsState(ratings)
        })
    }

    /**
     * Only a state implementing PresenterAction reacts; in any other state this does nothing.
     */
    fun loadNextPage() {
        (state as? PresenterAction)?.onEndReached(this)
    }
}

/*
 * Base rating summary presenter: restart shows progress and then calls the subclass's load, and
 * showRatings stores the results as a state.
 */
package app.ratings.summary

import app.ratings.state.RatingsShownState
import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

abstract class RatingSummaryPresenter : Presenter() {

    protected fun restart() {
        setState(ProgressShownState())
        load()
    }

    abstract fun load()

    fun showRatings(ratings: List<GenericRating>, count: Int) {
        setState(RatingsShownState(ratings, count))
    }
}

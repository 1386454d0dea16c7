/*
 * Renders an accumulated ratings list on a RatingsView and hides progress; subclasses decide what
 * reaching the list's end does.
 */
package ratings

import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.PresenterView
import ui.presenter.ViewState

abstract class LoadedRatingsState(
        private val ratings: List<GenericRating>) : ViewState(),
        PresenterAction {
    override fun apply(view: PresenterView) {
        super.apply(view)
        (view as RatingsView).apply {
            showRatings(ratings)
            view.setProgressVisible(false)
        }
    }
}

/*
 * View state that hides the progress indicator and passes its list of ratings to a RatingsView for
 * display.
 */
package app.timeline

import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.PresenterView
import ui.presenter.ViewState

class RatingsListScreen(private val ratings: List<GenericRating>): ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        view.setProgressVisible(false)
        (view as RatingsView).showRatings(ratings)
    }
}

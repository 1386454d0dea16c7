/*
 * A view state that hides progress and renders the rating with its configuration; the cast throws
 * a ClassCastException if the view is not an OpenRatingDetailView.
 */
package rating.detail

import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import ui.presenter.PresenterView
import ui.presenter.ViewState

class ShowRatingAction(
    private val rating: OpenRating,
    private val configuration: RatingDetailConfiguration
) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as OpenRatingDetailView).showRating(rating, configuration)
    }
}

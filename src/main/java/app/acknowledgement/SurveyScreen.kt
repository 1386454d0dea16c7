/*
 * Content state that, after hiding progress and populating the views, shows success for the rating
 * id with an optional survey.
 */
package app.acknowledgement

import com.welmelio.guudjob.android.models.Survey
import ui.presenter.PresenterView

class SurveyScreen(
    private val ratingId: String,
    private val survey: Survey?
): ContentScreen() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        (view as AcknowledgementView).showSuccess(ratingId, survey)
    }
}

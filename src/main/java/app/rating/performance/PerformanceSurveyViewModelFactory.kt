/*
 * Lets ViewModelProvider build PerformanceSurveyViewModel with constructor arguments it cannot
 * supply itself.
 */
package app.rating.performance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers

class PerformanceSurveyViewModelFactory(
    private val profileId: String,
    private val surveyId: String,
    private val blockAnswers: Collection<PerformanceSurveyBlockAnswers>,
    private val surveyType: String,
    private val surveyPeriodId: String?
) :
    ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds PerformanceSurveyViewModel from the stored arguments,
     * cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PerformanceSurveyViewModel(profileId, surveyId, blockAnswers, surveyType, surveyPeriodId) as T
    }
}

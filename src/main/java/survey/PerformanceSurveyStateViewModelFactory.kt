/*
 * Builds the survey state ViewModel with a profile id and an optional period id, arguments that
 * the default factory cannot pass to a constructor.
 */
package survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The cast to T is unchecked, so asking for another class fails only where the caller uses the
 * result.
 */
@Suppress("UNCHECKED_CAST")
class PerformanceSurveyStateViewModelFactory(
    private val profileId: String,
    private val periodId: String?
) : ViewModelProvider.Factory {

    /**
     * Always builds a PerformanceSurveyStateViewModel, whatever class is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PerformanceSurveyStateViewModel(profileId, periodId) as T
}

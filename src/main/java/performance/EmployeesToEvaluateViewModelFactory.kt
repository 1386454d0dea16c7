/*
 * Creates an EmployeesToEvaluateViewModel for the given survey and user, ignoring the requested
 * class, so callers must ask for that type.
 */
package performance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmployeesToEvaluateViewModelFactory constructor(
    private val performanceSurveyId: String,
    private val currentUserId: String
) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        EmployeesToEvaluateViewModel(performanceSurveyId, currentUserId) as T
}

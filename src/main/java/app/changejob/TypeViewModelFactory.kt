/*
 * Supplies a PerformanceSurveyViewModel carrying the stored survey type. modelClass is ignored, so
 * every request returns that view model cast to T.
 */
package app.changejob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PerformanceSurveyViewModel

class TypeViewModelFactory(private val type: PerformanceSurveyViewModel.PerformanceSurveyType): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PerformanceSurveyViewModel(type) as T
    }
}

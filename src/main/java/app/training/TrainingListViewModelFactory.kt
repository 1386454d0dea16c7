/*
 * Builds a TrainingListViewModel for the given training type, whatever class is requested, through
 * an unchecked cast.
 */
package app.training

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TrainingListViewModelFactory(private val trainingType: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TrainingListViewModel(trainingType) as T
    }
}

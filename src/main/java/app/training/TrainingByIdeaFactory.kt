/*
 * Builds a TrainingViewModel for the given idea id, whatever class is requested, through an
 * unchecked cast.
 */
package app.training

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TrainingByIdeaFactory(private val ideaId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TrainingViewModel(ideaId) as T
    }
}

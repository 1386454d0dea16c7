/*
 * Supplies a PendingSurveysViewModel for the stored user id. It ignores modelClass and casts the
 * new view model to the requested type.
 */
package app.changejob

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.PendingSurveysViewModel

class UserViewModelFactory(private val userId: String): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PendingSurveysViewModel(userId) as T
    }
}

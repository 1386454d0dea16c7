/*
 * Builds a new GroupAcknowledgmentDetailsViewModel for any requested class and casts it to the
 * requested type.
 */
package app.pritenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GroupAcknowledgmentDetailsViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GroupAcknowledgmentDetailsViewModel() as T
    }
}

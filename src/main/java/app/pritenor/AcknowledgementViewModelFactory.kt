/*
 * Builds an AcknowledgementViewModel for the given profile id, whatever class is requested, so
 * callers must ask for that class.
 */
package app.pritenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AcknowledgementViewModelFactory(private val profileId: String) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AcknowledgementViewModel(profileId) as T
    }
}

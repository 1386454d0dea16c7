/*
 * Builds an AzureLoginViewModel with a new AuthRepository whatever class is asked for; the
 * unchecked cast holds only when AzureLoginViewModel is the requested class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.AuthRepository

class AzureLoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AzureLoginViewModel(AuthRepository()) as T
    }
}

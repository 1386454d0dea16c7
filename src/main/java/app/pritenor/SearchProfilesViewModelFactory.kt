/*
 * Builds a new SearchProfilesViewModel for any requested class, cast to the requested type.
 */
package app.pritenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchProfilesViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchProfilesViewModel() as T
    }
}

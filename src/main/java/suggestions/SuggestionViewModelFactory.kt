/*
 * Returns a new SuggestionViewModel for any requested class, cast to T unchecked.
 */
package suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SuggestionViewModelFactory: ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SuggestionViewModel() as T
    }
}

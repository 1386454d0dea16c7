/*
 * Always builds a ProfileViewModel for its stored id, because the requested class is never
 * checked.
 */
package profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactory(private val profileId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(profileId) as T
    }

}

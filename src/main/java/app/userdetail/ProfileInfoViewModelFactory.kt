/*
 * Builds a ProfileInfoViewModel bound to the given profile id, whatever class is asked for, so
 * callers must request that type.
 */
package app.userdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileInfoViewModelFactory(private val profileId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileInfoViewModel(profileId) as T
    }
}

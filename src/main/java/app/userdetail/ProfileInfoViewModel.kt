/*
 * Holds the profile info for one profile id, taken from ProfileRepository when the view model is
 * created, for a view to observe.
 */
package app.userdetail

import androidx.lifecycle.ViewModel
import app.data.repository.ProfileRepository

class ProfileInfoViewModel(private val profileId: String) : ViewModel() {
    private val repository: ProfileRepository by lazy {
        ProfileRepository()
    }
    /**
     * Reading repository here forces the lazy to build during construction, so getProfileInfo runs
     * as soon as the view model exists.
     */
    val profiles = repository.getProfileInfo(profileId)
}

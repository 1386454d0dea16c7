/*
 * Lazily fetches one profile's data from a ProfileRepository on first access and exposes it as
 * LiveData of resource states.
 */
package profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.ProfileRepository
import app.data.repository.Resource

class ProfileViewModel(
    profileId: String
) : ViewModel() {

    private val repository: ProfileRepository by lazy { ProfileRepository() }

    val profileData: LiveData<Resource> by lazy {
            repository.getProfileInfo(profileId)
    }
}

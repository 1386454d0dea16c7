/*
 * Exposes the repository's profile job change for the given ids, built once on the first read of
 * changes.
 */
package app.changejob

import androidx.lifecycle.ViewModel
import app.data.repository.ProfileRepository

class ChangeJobViewModel(profileId: String, newJobId: String): ViewModel() {

    private val repository by lazy { ProfileRepository() }

    val changes by lazy { repository.getProfileJob(profileId, newJobId) }

}

/*
 * Forwards a profile id to the DataSource's edit-profile configuration call, NetworkRepository by
 * default, and returns its LiveData unchanged.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import com.welmelio.guudjob.data.network.NetworkRepository

class EditProfileRepository(private val dataSource: DataSource = NetworkRepository()) {

    fun getEditProfileConfiguration(profileId: String): LiveData<Resource> {
        return dataSource.getEditProfileConfiguration(profileId)
    }
}

/*
 * Forwards profile reads and updates to a DataSource, which defaults to NetworkRepository. Most
 * methods return LiveData, but main company profiles are fetched through a callback.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesCallback

class ProfileRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    /**
     * Forwards to the data source's updateProfileJob, not to a read call, passing the profile and
     * job ids.
     */
    fun getProfileJob(
        profileId: String,
        jobId: String
    ): LiveData<Resource> =
        dataSource.updateProfileJob(
            profileId,
            jobId
        )

    fun getProfileInfo(
        profileId: String
    ): LiveData<Resource> =
        dataSource.getProfileSingleInfo(profileId)

    /**
     * profileId may be null and is passed through unchanged, and results reach callback via
     * getMainCompanyProfiles2.
     */
    fun fetchMainCompanyProfiles(
        profileId: String?,
        callback: GetMainCompanyProfilesCallback
    )
            = dataSource.getMainCompanyProfiles2(
        profileId,
        callback
    )

    fun updateProfileDescription(
        profileId: String,
        description: String
    ) = dataSource.updateProfileDescription(
        profileId,
        description
    )

    fun leaveCompany(
        profileId: String
    ) = dataSource.leaveCompany(profileId)
}

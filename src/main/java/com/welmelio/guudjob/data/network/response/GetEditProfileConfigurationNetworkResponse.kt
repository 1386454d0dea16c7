package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

/**
 * Class (object) for Get Profile Edit Configuration response
 */
data class GetEditProfileConfigurationNetworkResponse(
        val profile: ProfileEntity?,
        val profileConfiguration: ConfigurationEntity?
) {

    /**
     * Configuration class (object)
     */
    data class ConfigurationEntity(
            val canChangeJob: Boolean?,
            val canChangeCompany: Boolean?,
            val canChangeDescription: Boolean?,
            val canLeaveCompany: Boolean?,
            val canDeleteProfile: Boolean?
    )

}

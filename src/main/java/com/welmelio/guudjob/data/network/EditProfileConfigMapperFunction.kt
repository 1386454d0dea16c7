/*
 * Lets EditProfileConfigurationMapper be passed where a plain (network response) -> configuration
 * function is expected. Each call forwards to toEditProfileConfiguration and adds nothing of its
 * own.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetEditProfileConfigurationNetworkResponse
import app.mapper.EditProfileConfigurationMapper
import app.response.GetEditProfileConfigurationResponse

internal class EditProfileConfigMapperFunction(private val mapper: EditProfileConfigurationMapper) : (GetEditProfileConfigurationNetworkResponse) -> GetEditProfileConfigurationResponse {
    override fun invoke(response: GetEditProfileConfigurationNetworkResponse): GetEditProfileConfigurationResponse {
        return mapper.toEditProfileConfiguration(response)
    }
}

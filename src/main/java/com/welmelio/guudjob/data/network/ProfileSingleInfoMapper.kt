/*
 * Converts the single-info profile network response into a Profile by handing the whole response
 * to the injected ProfileResponseMapper.
 */
package com.welmelio.guudjob.data.network

import app.mapper.ProfileResponseMapper
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.data.network.response.GetProfileSingleInfoNetworkResponse

class ProfileSingleInfoMapper(private val mapper: ProfileResponseMapper
): (GetProfileSingleInfoNetworkResponse) -> (Profile) {

    override fun invoke(p1: GetProfileSingleInfoNetworkResponse): Profile {
        return mapper.mapProfile(p1)
    }
}

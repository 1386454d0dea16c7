/*
 * Unwraps the profile node of a single-profile response and passes it to ProfileMapper, throwing
 * RuntimeException when the node is absent.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.data.network.response.GetProfileSingleInfoNetworkResponse

class ProfileResponseMapper {
    fun mapProfile(response: GetProfileSingleInfoNetworkResponse): Profile {
        return ProfileMapper().transformProfile(
            response.profile ?: throw RuntimeException("Missing profile node")
        )
    }
}

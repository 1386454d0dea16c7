/*
 * Pulls the user id, access token and refresh token out of a create-user network response,
 * throwing when any of them is null.
 */
package app.mapper

import com.welmelio.guudjob.data.network.response.CreateUserNetworkResponse
import com.welmelio.guudjob.data.repository.response.CreateUserResponse

class CreateUserMapper {

    /**
     * Checks run in argument order, so a response missing everything reports only the missing id.
     */
    fun toAuthTokens(response: CreateUserNetworkResponse): CreateUserResponse {
        return CreateUserResponse(
            userId = response.id ?: throw Exception("missing id"),
            accessToken = response.accessToken ?: throw Exception("missing access token"),
            refreshToken = response.refreshToken ?: throw Exception("missing refresh token"),
        )
    }
}

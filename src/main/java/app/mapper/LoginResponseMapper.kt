/*
 * Turns a login network response into a LoginResponse. The id and both tokens are required. The
 * third flag is true for any non-empty rgpdAcceptedAt, and termsConditionsNoPremium defaults to
 * false.
 */
package app.mapper

import app.response.LoginResponse
import com.welmelio.guudjob.data.network.response.LoginNetworkResponse

class LoginResponseMapper {

    fun toLoginResult(response: LoginNetworkResponse) : LoginResponse {
        return LoginResponse(
                response.id ?: throw Exception("missing id"),
                response.accessToken ?: throw Exception("missing access token"),
                response.refreshToken ?: throw Exception("missing refresh token"),
                !response.rgpdAcceptedAt.isNullOrEmpty(),
                response.termsConditionsNoPremium ?: false
        )
    }
}

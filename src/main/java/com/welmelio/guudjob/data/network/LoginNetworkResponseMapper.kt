/*
 * Adapts the injected LoginResponseMapper into a Function1 that turns a LoginNetworkResponse into
 * a LoginResponse through toLoginResult.
 */
package com.welmelio.guudjob.data.network

import app.mapper.LoginResponseMapper
import app.response.LoginResponse
import com.welmelio.guudjob.data.network.response.LoginNetworkResponse

class LoginNetworkResponseMapper(
    private val mapper: LoginResponseMapper
) : Function1<LoginNetworkResponse, LoginResponse> {
    override fun invoke(networkResponse: LoginNetworkResponse): LoginResponse
        = mapper.toLoginResult(networkResponse)
}

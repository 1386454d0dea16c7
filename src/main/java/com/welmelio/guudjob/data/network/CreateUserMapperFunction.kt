package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreateUserNetworkResponse
import app.mapper.CreateUserMapper
import com.welmelio.guudjob.data.repository.response.CreateUserResponse

/**
 * Maps the create-user response through the mapper's toAuthTokens; the result type is CreateUserResponse.
 */
internal class CreateUserMapperFunction(private val mapper: CreateUserMapper) : (CreateUserNetworkResponse) -> CreateUserResponse {
    override fun invoke(response: CreateUserNetworkResponse): CreateUserResponse {
        return mapper.toAuthTokens(response)
    }

}

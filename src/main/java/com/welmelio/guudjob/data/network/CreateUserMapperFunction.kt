package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreateUserNetworkResponse
import app.mapper.CreateUserMapper
import app.response.ApiError

/**
 * Maps the create-user response through the mapper's toAuthTokens; the result type is ApiError.
 */
internal class CreateUserMapperFunction(private val mapper: CreateUserMapper) : (CreateUserNetworkResponse) -> ApiError {
    override fun invoke(response: CreateUserNetworkResponse): ApiError {
        return mapper.toAuthTokens(response)
    }

}

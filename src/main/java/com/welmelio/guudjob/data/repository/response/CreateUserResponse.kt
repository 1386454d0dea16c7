package com.welmelio.guudjob.data.repository.response

/**
 * The session of a newly registered user.
 */
data class CreateUserResponse(
    val userId: String,
    val accessToken: String,
    val refreshToken: String
)

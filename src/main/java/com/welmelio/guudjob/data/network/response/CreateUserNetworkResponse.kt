/*
 * Holds a created user's id, email and token pair; each field defaults to null.
 */
package com.welmelio.guudjob.data.network.response

data class CreateUserNetworkResponse(
    val id: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val email: String? = null,
)

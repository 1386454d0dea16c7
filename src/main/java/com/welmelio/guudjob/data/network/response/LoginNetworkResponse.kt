/*
 * Holds login results: id, email, three token strings, a consent timestamp string and a terms
 * flag, all nullable.
 */
package com.welmelio.guudjob.data.network.response

data class LoginNetworkResponse(
        val id: String?,
        val authenticationToken: String?,
        val email: String?,
        val accessToken: String?,
        val refreshToken: String?,
        val rgpdAcceptedAt: String?,
        val termsConditionsNoPremium: Boolean?
)

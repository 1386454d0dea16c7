package com.welmelio.guudjob.data.network.response

/**
 * Main class (object) for API Error response
 */
data class ErrorNetworkResponse(
        val guudjobErrors: List<Int>?,
        val userInfo: UserInfo?,
        val registrationInfo: RegistrationInfo?,
        val link: String?,
        val message: String?,
        val externalLink: String?,
        val buttonName: String?
) {

    /**
     * Class (object) for user info
     */
    data class UserInfo(
            val email: String?
    )

    /**
     * Class (object) for registration info
     */
    data class RegistrationInfo(
            val url: String?
    )

}

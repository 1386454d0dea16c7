/*
 * Every getter reads one field of the error reply and returns null when there is none. For
 * example, error codes [3, 7] give getErrorCode() 3, while an empty list or a missing error gives
 * null.
 */
package api

import com.welmelio.guudjob.data.network.response.ErrorNetworkResponse

/**
 * Outcome of one API call: the mapped data of a successful reply, or the server's error reply
 * (null when the error body could not be read).
 */
class ApiResponse<T>(val data: T?, private val error: ErrorNetworkResponse?) {

    /**
     * The server sends a list of codes; the first one names the error.
     */
    fun getErrorCode(): Int? = error?.guudjobErrors?.firstOrNull()

    fun getEmail(): String? = error?.userInfo?.email

    fun getRegistrationInfo(): ErrorNetworkResponse.RegistrationInfo? = error?.registrationInfo

    fun getNewPasswordRequiredInfo(): String? = error?.link

    fun getMultiopticaUserInfo(): String? = error?.message

    fun getMultiopticaUserDetail(): String? = error?.externalLink

    fun getMultiopticaUserExtra(): String? = error?.buttonName
}

/*
 * Declares the failure callbacks that every request listener shares, and each sub-interface adds
 * its own success method on top.
 */
package com.welmelio.guudjob.android.restV1.interfaces

/**
 * The failures AbstractCallback reports; each request ends in exactly one of these or in the
 * success method of the sub-interface.
 */
interface IRestInterface {
    fun onAuthenticationFailure()
    fun onForbiddenFailure()
    fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String)
    fun onNetworkFailure()
    /**
     * The exception defaults to null, so a failure can be reported without a cause.
     */
    fun onUnknownFailure(e: Exception? = null)
    fun onUserBanned()
    fun onUserBlocked()
    fun onUserNoLongerExists()
}

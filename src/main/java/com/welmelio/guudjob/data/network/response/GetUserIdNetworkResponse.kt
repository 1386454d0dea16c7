/*
 * Carries a user id as a String that may be null.
 */
package com.welmelio.guudjob.data.network.response

data class GetUserIdNetworkResponse(
        val userId: String?)

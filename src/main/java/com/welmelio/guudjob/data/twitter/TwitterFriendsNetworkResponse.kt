/*
 * Holds the Gson-parsed body of the friends list response, holding the list under the JSON key
 * "users".
 */
package com.welmelio.guudjob.data.twitter

import com.google.gson.annotations.SerializedName

data class TwitterFriendsNetworkResponse(
    @SerializedName("users")
    val users: List<TwitterUserEntity>?
)

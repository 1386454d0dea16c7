/*
 * Turns a friends list response into TwitterUser models. A null users list fails the whole
 * mapping, while a user missing any required field is logged and dropped. Because of this, the
 * output may be shorter than the input but holds only complete users.
 */
package com.welmelio.guudjob.data.twitter

import com.welmelio.guudjob.android.models.TwitterUser
import app.support.ErrorLogger

class TwitterUsersMapper {

    // region Public Methods

    fun mapResponse(response: TwitterFriendsNetworkResponse) : List<TwitterUser> {
        // Throws rather than returning empty, so callers can tell a missing list apart from a list
        // with no users.
        val users = response.users ?: throw Exception("missing users")
        return mapUsers(users)
    }

    // endregion Public Methods



    // region Private Methods

    private fun toTwitterUser(user: TwitterUserEntity) : TwitterUser {
        // Each of the four fields is required, and the first null one aborts this user with a
        // message naming it.
        return TwitterUser(
            id = user.idStr ?: throw Exception("missing id"),
            username = user.screenName ?: throw Exception("missing screen name"),
            name = user.name ?: throw Exception("missing name"),
            picture = user.profileImageUrlHttps ?: throw Exception("missing picture"))
    }

    private fun mapUsers(users: List<TwitterUserEntity>): List<TwitterUser> {
        // For example, three entities where one lacks screen_name yield two users and one logged
        // error.
        return users.mapNotNull {
            try {
                toTwitterUser(it)
            } catch (e: Exception) {
                logger.logError(logTag, e)
                null
            }
        }
    }

    // endregion Private Methods



    // region Logging

    private val logTag by lazy { this::class.java.simpleName }

    /**
     * Initialized lazily on first error; it refers to the ErrorLogger object.
     */
    private val logger by lazy { ErrorLogger }

    // endregion Logging
}

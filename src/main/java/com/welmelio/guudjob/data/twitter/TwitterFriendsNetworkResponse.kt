package com.welmelio.guudjob.data.twitter

import ud.c_2

/**
 * A null users list is rejected by the mapper.
 */
data class TwitterFriendsNetworkResponse(
    @c_2("users")
    val users: List<TwitterUserEntity>?
)

/*
 * Holds two non-nullable Int counts: unseen notifications and unseen chats.
 */
package com.welmelio.guudjob.android.restV1.responses

data class GetAlertCountsUnseenResponse(
    val unseenNotifications: Int,
    val unseenChats: Int
)

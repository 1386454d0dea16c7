/*
 * Receiver that gets two unseen counts: notifications first, then chats.
 */
package com.welmelio.guudjob.android.restV1.interfaces

interface IGetAlertCountsUnseenInterface : IRestInterface {
    fun onSuccess(unseenNotifications: Int, unseenChats: Int)
}

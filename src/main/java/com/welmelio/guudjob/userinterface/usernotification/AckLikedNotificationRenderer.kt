/*
 * Presents a like on an acknowledgement. A tap opens the acknowledgement by its rating id, and the
 * description embeds the sender's name, read from the base notification without a cast.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AckLikedNotification
import navigation.NotificationActionListener

class AckLikedNotificationRenderer(notification: AckLikedNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // The listener receives the rating's id; there is no separate acknowledgement id here.
        listener.openAcknowledgement((notification as AckLikedNotification).rating.id)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_ack_liked, notification.senderName)
    }

    override fun getTitle2(context: Context): String {
        return getSenderName()
    }

}

/*
 * Presents a received acknowledgement. The description is a fixed string and the title is the raw
 * senderName rather than getSenderName. A tap opens the acknowledgement by the notification's own
 * ackId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AcknowledgementReceivedNotification
import navigation.NotificationActionListener

class AcknowledgementReceivedNotificationRenderer(notification: AcknowledgementReceivedNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openAcknowledgement((notification as AcknowledgementReceivedNotification).ackId)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_acknowledgement_received)
    }

    override fun getTitle2(context: Context): String {
        // Reads senderName directly instead of calling getSenderName as the like and reply
        // renderers do.
        return notification.senderName
    }

}

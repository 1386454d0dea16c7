/*
 * Presents a reply on an acknowledgement with a fixed description string. The title is
 * getSenderName and a tap opens the acknowledgement identified by the rating's id.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AckRepliedNotification
import navigation.NotificationActionListener

class AckRepliedNotificationRenderer(notification: AckRepliedNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openAcknowledgement((notification as AckRepliedNotification).rating.id)
    }

    override fun getDescription(context: Context): String {
        // No format arguments are passed, so the text is the same for every reply.
        return context.getString(R.string.notification_description_ack_replied)
    }

    override fun getTitle2(context: Context): String {
        return getSenderName()
    }

}

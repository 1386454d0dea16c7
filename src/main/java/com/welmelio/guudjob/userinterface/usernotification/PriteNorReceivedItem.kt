/*
 * Feed entry for a received acknowledgement. The sender's name is the title and the description is
 * a fixed string. Tapping it opens the comments of the acknowledgement named by ackId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PriteNorReceivedNotification
import navigation.NotificationActionListener

class PriteNorReceivedItem(notification: PriteNorReceivedNotification) :
    NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String = notification.senderName
    override fun getDescription(context: Context): String =
        context.getString(R.string.notification_description_acknowledgement_received)

    override fun handleAction(listener: NotificationActionListener) {
        // The cast to PriteNorReceivedNotification is needed to reach ackId, and it throws for any
        // other notification type.
        listener.openAcknowledgementComments(
            (notification as PriteNorReceivedNotification).ackId
        )
    }
}

/*
 * Feed entry for a like on an acknowledgement. The sender's name is the title and the description
 * is a fixed string. Tapping it opens the comments of the acknowledgement named by the
 * notification's ackId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PriteNorLikeNotification
import navigation.NotificationActionListener

class PriteNorLikeItem(notification: PriteNorLikeNotification) :
    NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String = notification.senderName
    override fun getDescription(context: Context): String =
        context.getString(R.string.notification_description_acknowledgement_like)

    override fun handleAction(listener: NotificationActionListener) {
        // The cast value shadows the property so that ackId can be read; the cast throws if the
        // notification is another type.
        val notification = notification as PriteNorLikeNotification
        listener.openAcknowledgementComments(notification.ackId)
    }

}

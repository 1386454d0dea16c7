/*
 * Presents a colleague's internal recognition. The title is fixed, the description names both the
 * recognised user and the company, and a tap opens the acknowledgement identified by
 * recognitionId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PeerReceivedInternalRecognitionNotification
import navigation.NotificationActionListener

class PeerReceivedInternalRecognitionNotificationRenderer(
    notification: PeerReceivedInternalRecognitionNotification
) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openAcknowledgement((notification as PeerReceivedInternalRecognitionNotification).recognitionId)
    }

    override fun getDescription(context: Context): String {
        // The local val shadows the inherited property so the cast is done once for both format
        // arguments.
        val notification = notification as PeerReceivedInternalRecognitionNotification
        // userName and companyName go in that order, which the resource's placeholders take by
        // position.
        return context.getString(
            R.string.notification_description_peer_received_internal_recognition,
            notification.userName,
            notification.companyName
        )
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_peer_received_internal_recognition)
    }

}

/*
 * Turns an acknowledgement-left notification into a feed entry. The title comes from
 * getSenderName, the description formats the remaining acknowledgement count into a string
 * resource, and a tap asks the listener to open the notification's company.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AckLeftFirstNotification
import navigation.NotificationActionListener

class AckLeftFirstNotificationRenderer(notification: AckLeftFirstNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // Casts notification back to the subtype to reach company; this relies on the base holding
        // the object passed to the constructor.
        listener.openCompany((notification as AckLeftFirstNotification).company.id)
    }

    override fun getDescription(context: Context): String {
        return context.getString(
            R.string.notification_description_ack_left_first_sent,
            (notification as AckLeftFirstNotification).ackRemaining
        )
    }

    override fun getTitle2(context: Context): String {
        return getSenderName()
    }

}

/*
 * Works like the first acknowledgement-left renderer, but words its description with a plural
 * resource. A tap opens the company and the title is getSenderName.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AckLeftSecondNotification
import navigation.NotificationActionListener

class AckLeftSecondNotificationRenderer(notification: AckLeftSecondNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openCompany((notification as AckLeftSecondNotification).company.id)
    }

    override fun getDescription(context: Context): String {
        val ackLeft = (notification as AckLeftSecondNotification).ackRemaining
        // ackLeft is passed twice: once as the quantity that picks the plural form and once as the
        // format argument. In English, 1 picks the singular wording and 3 the plural.
        return context.resources.getQuantityString(
            R.plurals.notification_description_ack_left_second_sent, ackLeft,
            ackLeft
        )
    }

    override fun getTitle2(context: Context): String {
        return getSenderName()
    }

}

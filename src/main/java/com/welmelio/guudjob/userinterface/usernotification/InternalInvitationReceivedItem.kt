/*
 * Feed entry for an internal invitation. The sender's name is the title and is also formatted into
 * the description string. Tapping the entry asks the action listener to open the user-edit screen;
 * no id from the notification is passed on.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.InternalInvitationReceivedNotification
import navigation.NotificationActionListener

class InternalInvitationReceivedItem(
    notification: InternalInvitationReceivedNotification
) : NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String = notification.senderName
    override fun getDescription(context: Context): String =
        context.getString(R.string.notification_description_internal_invitation_received, notification.senderName)

    override fun handleAction(listener: NotificationActionListener) {
        listener.openEditUser()
    }
}

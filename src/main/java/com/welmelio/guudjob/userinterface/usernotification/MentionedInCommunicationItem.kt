/*
 * Turns a mention notification into a feed entry. A tap asks the listener to open the idea by its
 * id, and the description puts the notification title into the mention template. The second title
 * is a fixed mention label.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.MentionedInCommunicationNotification
import navigation.NotificationActionListener

class MentionedInCommunicationItem(notification: MentionedInCommunicationNotification) :
    NotificationFeedItem(notification) {
    override fun handleAction(listener: NotificationActionListener) {
        // The stored notification is held as the base type, so each use casts it back to the
        // subtype the constructor required.
        listener.openIdea(
            ideaId = (notification as MentionedInCommunicationNotification).ideaId
        )
    }

    override fun getDescription(context: Context): String {
        return context.getString(
            R.string.communication_mentioned,
            (notification as MentionedInCommunicationNotification).title
        )
    }

    override fun getTitle2(context: Context) = context.getString(R.string.mention)
}

/*
 * Turns a new-idea notification into a feed entry. A tap opens the idea, the description names the
 * author and the room, and the idea title is the second title.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.NewIdeaCreatedNotification
import navigation.NotificationActionListener

class NewIdeaCreatedItem(notification: NewIdeaCreatedNotification) :
    NotificationFeedItem(notification) {
    override fun handleAction(listener: NotificationActionListener) {
        listener.openIdea(
            ideaId = (notification as NewIdeaCreatedNotification).ideaId
        )
    }

    /**
     * Missing names become empty strings, so the template is filled without "null" text.
     */
    override fun getDescription(context: Context) = context.getString(
        R.string.user_published_idea_text,
        (notification as NewIdeaCreatedNotification).employeeName ?: "",
        (notification as NewIdeaCreatedNotification).roomName ?: ""
    )

    /**
     * A null idea title yields an empty second title.
     */
    override fun getTitle2(context: Context) = (notification as NewIdeaCreatedNotification).ideaTitle ?: ""

}

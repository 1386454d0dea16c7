/*
 * Turns a vote notification into a feed entry. A tap opens the voted idea, and all visible text
 * goes into the second title, which names the voter.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.VotedOnIdeaNotification
import navigation.NotificationActionListener

class VotedOnIdeaItem(notification: VotedOnIdeaNotification) :
    NotificationFeedItem(notification) {
    override fun handleAction(listener: NotificationActionListener) {
        listener.openIdea(ideaId = (notification as VotedOnIdeaNotification).ideaId)
    }

    /**
     * Empty by design here: this entry has no description text.
     */
    override fun getDescription(context: Context) = ""

    override fun getTitle2(context: Context) = context.getString(
        R.string.notification_title_voted_on_idea,
        (notification as VotedOnIdeaNotification).userName
    )
}

/*
 * Renders a comment-on-idea notification as a feed entry. A tap opens the idea by id, and
 * getTitle2 fills the commenter's user name into a string resource.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.CommentedOnIdeaNotification
import navigation.NotificationActionListener

class CommentedOnIdeaItem(
  notification: CommentedOnIdeaNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onIdeaClicked((notification as CommentedOnIdeaNotification).ideaId)
  }

  /**
   * The description is always empty, so all of this item's text comes from getTitle2.
   */
  override fun getDescription(context: Context): String = ""

  override fun getTitle2(context: Context): String =
    context.getString(
      R.string.notification_title_commented_on_idea,
      (notification as CommentedOnIdeaNotification).userName
    )
}

/*
 * Renders an admin-submitted idea notification as a feed entry. A tap passes its idea id to the
 * listener, and the description fills the idea title into a string resource.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.AdminSubmittedIdeaNotification
import navigation.NotificationActionListener

class AdminSubmittedIdeaItem(
  notification: AdminSubmittedIdeaNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onIdeaClicked((notification as AdminSubmittedIdeaNotification).ideaId)
  }

  override fun getDescription(context: Context): String =
    context.getString(
      R.string.notification_description_admin_submitted_idea,
      (notification as AdminSubmittedIdeaNotification).ideaTitle
    )

  /**
   * Returns the company name as stored, with no resource text and no fallback.
   */
  override fun getTitle2(context: Context): String =
    (notification as AdminSubmittedIdeaNotification).companyName
}

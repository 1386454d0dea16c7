/*
 * Renders an employee-evaluated notification as a feed entry. A tap hands its external link to the
 * listener, and its text comes straight from the notification with no string resources.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.welmelio.guudjob.android.models.notification.EmployeeWasEvaluatedNotification
import navigation.NotificationActionListener

class EmployeeWasEvaluatedItem(
  notification: EmployeeWasEvaluatedNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onExternalLinkClicked((notification as EmployeeWasEvaluatedNotification).externalLink)
  }

  /**
   * A null survey name or employee name shows as empty text.
   */
  override fun getDescription(context: Context): String =
    (notification as EmployeeWasEvaluatedNotification).surveyName ?: ""

  override fun getTitle2(context: Context): String =
    (notification as EmployeeWasEvaluatedNotification).employeeName ?: ""
}

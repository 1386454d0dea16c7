/*
 * Renders a pending-training notification as a feed entry that opens the training by id and reuses
 * the new-training title text of EmployeeTrainingAvailableItem.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.EmployeeTrainingPendingNotification
import navigation.NotificationActionListener

class EmployeeTrainingPendingItem(
  notification: EmployeeTrainingPendingNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onTrainingClicked((notification as EmployeeTrainingPendingNotification).trainingId)
  }

  /**
   * Days to complete is the first format argument and the training title is the second, and either
   * one becomes an empty string when null.
   */
  override fun getDescription(context: Context): String =
    context.getString(
      R.string.pending_training_days,
      (notification as EmployeeTrainingPendingNotification).daysToComplete ?: "",
      (notification as EmployeeTrainingPendingNotification).trainingTitle ?: ""
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.new_training_available)
}

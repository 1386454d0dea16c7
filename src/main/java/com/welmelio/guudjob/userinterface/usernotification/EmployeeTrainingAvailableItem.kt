/*
 * Renders a new-training notification as a feed entry. A tap opens the training by id, the
 * description names the training, and getTitle2 shows fixed new-training text.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.EmployeeTrainingAvailableNotification
import navigation.NotificationActionListener

class EmployeeTrainingAvailableItem(
  notification: EmployeeTrainingAvailableNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onTrainingClicked((notification as EmployeeTrainingAvailableNotification).trainingId)
  }

  /**
   * A null training title is passed as an empty string, so the resource still gets its format
   * argument.
   */
  override fun getDescription(context: Context): String =
    context.getString(
      R.string.enter_to_complete_training,
      (notification as EmployeeTrainingAvailableNotification).trainingTitle ?: ""
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.new_training_available)
}

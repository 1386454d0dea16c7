/*
 * Renders a pushed survey notification as a feed entry. A tap passes the survey id, first block
 * id, name and anonymous flag to the listener, and the same flag also picks the description text.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.ReceivedPushSurveyNotification
import navigation.NotificationActionListener

class ReceivedPushSurveyItem(
  notification: ReceivedPushSurveyNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    // Casting once to n avoids repeating the cast for each of the four arguments.
    val n = notification as ReceivedPushSurveyNotification
    listener.onSurveyPushClicked(
      surveyId = n.surveyId,
      firstBlockId = n.firstBlockId,
      surveyName = n.name,
      anonymous = n.anonymous
    )
  }

  override fun getDescription(context: Context): String =
    context.getString(
      if ((notification as ReceivedPushSurveyNotification).anonymous) {
        R.string.notification_description_received_push_survey_anonymous
      } else {
        R.string.notification_description_received_push_survey
      }
    )

  /**
   * The survey name fills the title resource.
   */
  override fun getTitle2(context: Context): String =
    context.getString(
      R.string.notification_title_received_push_survey,
      (notification as ReceivedPushSurveyNotification).name
    )
}

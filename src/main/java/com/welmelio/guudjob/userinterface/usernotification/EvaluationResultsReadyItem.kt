/*
 * Renders an evaluation-results notification as a feed entry that hands its external link to the
 * listener on tap.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.EvaluationResultsReadyNotification
import navigation.NotificationActionListener

class EvaluationResultsReadyItem(
  notification: EvaluationResultsReadyNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onExternalLinkClicked((notification as EvaluationResultsReadyNotification).externalLink)
  }

  override fun getDescription(context: Context): String =
    context.getString(R.string.notification_title_evaluation_results_ready)

  /**
   * Falls back to the same resource the description uses, so with a null survey name the title and
   * the description read the same.
   */
  override fun getTitle2(context: Context): String =
    (notification as EvaluationResultsReadyNotification).surveyName ?: context.getString(R.string.notification_title_evaluation_results_ready)
}

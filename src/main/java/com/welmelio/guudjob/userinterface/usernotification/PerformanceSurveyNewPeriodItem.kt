/*
 * Renders a new-period performance-survey notification as a feed entry. Unlike the survey link
 * items, a tap opens the company by id rather than the survey.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyNewPeriodNotification
import navigation.NotificationActionListener

class PerformanceSurveyNewPeriodItem(
  notification: PerformanceSurveyNewPeriodNotification
) : NotificationFeedItem(notification) {
  override fun handleAction(listener: NotificationActionListener) {
    listener.onCompanyClicked((notification as PerformanceSurveyNewPeriodNotification).companyId)
  }

  /**
   * The survey name fills the description resource, which PerformanceSurveyStartPeriodItem also
   * uses.
   */
  override fun getDescription(context: Context): String =
    context.getString(
      R.string.notification_description_performance_survey_new_period,
      (notification as PerformanceSurveyNewPeriodNotification).surveyName
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.notification_title_performance_survey_new_period)
}

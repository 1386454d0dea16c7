/*
 * Renders a start-of-period performance-survey notification through SurveyLinkItem. Its
 * description and title are the same new-period text as PerformanceSurveyNewPeriodItem, but a tap
 * opens the self-evaluation or the survey instead of the company.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyStartPeriodWithLinkNotification
import navigation.NotificationActionListener

class PerformanceSurveyStartPeriodItem(
  notification: PerformanceSurveyStartPeriodWithLinkNotification
) : SurveyLinkItem(notification) {
  /**
   * Example: if selfEvaluation is true and profileId is set, the tap opens the self-evaluation and
   * ignores the survey fields, even when they are null.
   */
  override fun handleAction(listener: NotificationActionListener) {
    dispatchSurveyLink(
      listener = listener,
      selfEvaluation = (notification as PerformanceSurveyStartPeriodWithLinkNotification).selfEvaluation,
      profileId = (notification as PerformanceSurveyStartPeriodWithLinkNotification).profileId,
      surveyId = (notification as PerformanceSurveyStartPeriodWithLinkNotification).surveyId,
      surveyName = (notification as PerformanceSurveyStartPeriodWithLinkNotification).surveyName
    )
  }

  override fun getDescription(context: Context): String =
    context.getString(
      R.string.notification_description_performance_survey_new_period,
      (notification as PerformanceSurveyStartPeriodWithLinkNotification).surveyName
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.notification_title_performance_survey_new_period)
}

/*
 * Renders a performance-survey end-of-period notification through SurveyLinkItem. It uses the same
 * tap path as PerformanceSurveyCreatedItem, and its text comes from the resources named for days
 * left.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyEndPeriodWithLinkNotification
import navigation.NotificationActionListener

class PerformanceSurveyEndPeriodItem(
  notification: PerformanceSurveyEndPeriodWithLinkNotification
) : SurveyLinkItem(notification) {
  /**
   * Example: if selfEvaluation is false, surveyId is set and surveyName is null,
   * dispatchSurveyLink calls neither listener method, so the tap is ignored.
   */
  override fun handleAction(listener: NotificationActionListener) {
    dispatchSurveyLink(
      listener = listener,
      selfEvaluation = (notification as PerformanceSurveyEndPeriodWithLinkNotification).selfEvaluation,
      profileId = (notification as PerformanceSurveyEndPeriodWithLinkNotification).profileId,
      surveyId = (notification as PerformanceSurveyEndPeriodWithLinkNotification).surveyId,
      surveyName = (notification as PerformanceSurveyEndPeriodWithLinkNotification).surveyName
    )
  }

  /**
   * The survey name is the only format argument of the description resource.
   */
  override fun getDescription(context: Context): String =
    context.getString(
      R.string.notification_description_performance_survey_15_days_left,
      (notification as PerformanceSurveyEndPeriodWithLinkNotification).surveyName
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.notification_title_performance_survey_15_days_left)
}

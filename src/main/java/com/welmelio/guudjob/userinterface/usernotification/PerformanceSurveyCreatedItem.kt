/*
 * Renders a performance-survey-created notification through SurveyLinkItem. On a tap it passes the
 * self-evaluation flag, profile id, survey id and survey name to dispatchSurveyLink, which opens
 * either the self-evaluation or the survey. Its text comes from the survey-available resources.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyCreatedWithLinkNotification
import navigation.NotificationActionListener

class PerformanceSurveyCreatedItem(
  notification: PerformanceSurveyCreatedWithLinkNotification
) : SurveyLinkItem(notification) {
  /**
   * The tap does nothing if selfEvaluation is true but profileId is null. It also does nothing if
   * selfEvaluation is false and surveyId or surveyName is null.
   */
  override fun handleAction(listener: NotificationActionListener) {
    dispatchSurveyLink(
      listener = listener,
      selfEvaluation = (notification as PerformanceSurveyCreatedWithLinkNotification).selfEvaluation,
      profileId = (notification as PerformanceSurveyCreatedWithLinkNotification).profileId,
      surveyId = (notification as PerformanceSurveyCreatedWithLinkNotification).surveyId,
      surveyName = (notification as PerformanceSurveyCreatedWithLinkNotification).surveyName
    )
  }

  override fun getDescription(context: Context): String =
    context.getString(
      R.string.notification_description_performance_survey_available,
      (notification as PerformanceSurveyCreatedWithLinkNotification).surveyName
    )

  override fun getTitle2(context: Context): String =
    context.getString(R.string.notification_title_performance_survey_available)
}

package com.welmelio.guudjob.userinterface.usernotification

import com.welmelio.guudjob.android.models.notification.UserNotification
import navigation.NotificationActionListener

/**
 * Base for survey items that carry both a self-evaluation flag and survey identifiers.
 */
abstract class SurveyLinkItem(
  notification: UserNotification
) : NotificationFeedItem(notification) {
  /** Opens the self-evaluation for a profile, or else the survey when both its id and name are known. */
  fun dispatchSurveyLink(
    listener: NotificationActionListener,
    selfEvaluation: Boolean,
    profileId: String?,
    surveyId: String?,
    surveyName: String?
  ) {
    // The flag alone picks the branch: with selfEvaluation true a null profileId makes the tap do
    // nothing, even when survey data exists.
    if (selfEvaluation) {
      if (profileId != null) listener.onSelfEvaluationClicked(profileId)
    } else {
      if (surveyId != null && surveyName != null) listener.onSurveyClicked(surveyId, surveyName)
    }
  }
}

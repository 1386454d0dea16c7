/*
 * Stores the external link and the survey's nullable name; this class sets neither an image URL
 * nor a sender name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.SimpleSurveyEntity

class EvaluationResultsReadyNotification constructor(survey: SimpleSurveyEntity, externalLink: String) : UserNotification() {

    val externalLink: String
    val surveyName: String?

    init {
        this.externalLink = externalLink
        surveyName = survey.name
    }
}

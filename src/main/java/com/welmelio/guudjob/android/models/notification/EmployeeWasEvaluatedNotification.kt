/*
 * Copies the survey name and the employee entity's name, both nullable, keeps the external link
 * exactly as passed, and sets the inherited image URL from the avatar URL.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.restV1.entity.SimpleSurveyEntity
import com.welmelio.guudjob.android.restV1.entity.UserEntity

class EmployeeWasEvaluatedNotification constructor(survey: SimpleSurveyEntity, employee: UserEntity, externalLink: String, avatarUrl: String) : UserNotification() {

    val externalLink: String
    val surveyName: String?
    val employeeName: String?

    init {
        this.externalLink = externalLink
        surveyName = survey.name
        employeeName = employee.name
        imageUrl = avatarUrl
    }
}

/*
 * Keeps the nullable survey name and company id, and sets the inherited sender name from the
 * company's name; no image URL is set here.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.SimpleSurvey

class PerformanceSurveyNewPeriodNotification constructor(survey: SimpleSurvey, company: Company) : UserNotification() {

    val surveyName: String?
    val companyId: String?

    init {
        surveyName = survey.name
        companyId = company.id
        senderName = company.name
    }
}

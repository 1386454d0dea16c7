/*
 * Copies name, id, profile id and the self-evaluation flag from the survey, plus the company id,
 * with the company name as sender; only the flag is non-null.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.SimpleSurvey

class PerformanceSurveyCreatedWithLinkNotification constructor(survey: SimpleSurvey, company: Company) : UserNotification() {

    val surveyName: String?
    val surveyId: String?
    val companyId: String?
    val selfEvaluation: Boolean
    val profileId: String?

    init {
        surveyName = survey.name
        surveyId = survey.id
        companyId = company.id
        selfEvaluation = survey.isSelfEvaluation
        profileId = survey.profileId
        senderName = company.name
    }
}

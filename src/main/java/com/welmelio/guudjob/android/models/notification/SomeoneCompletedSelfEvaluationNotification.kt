/*
 * Holds a user's full name, a survey's name and an external link, and sets the inherited
 * senderName to that same full name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.SimpleSurvey
import com.welmelio.guudjob.android.models.User

class SomeoneCompletedSelfEvaluationNotification : UserNotification {

    val surveyName: String
    val userName: String
    val externalLink: String

    constructor(user: User, survey: SimpleSurvey, externalLink: String) {
        this.userName = user.fullName
        // Throws when the survey has no name.
        this.surveyName = survey.name!!
        this.externalLink = externalLink

        senderName = user.fullName
    }
}

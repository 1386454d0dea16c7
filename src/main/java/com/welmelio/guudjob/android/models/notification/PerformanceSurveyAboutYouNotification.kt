/*
 * Stores the external link as given and uses the user's full name for both userName and the
 * inherited sender name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

class PerformanceSurveyAboutYouNotification constructor(user: User, externalLink: String) : UserNotification() {

    val externalLink: String
    val userName: String?

    init {
        this.externalLink = externalLink
        userName = user.fullName
        senderName = user.fullName
    }
}

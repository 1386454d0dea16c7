/*
 * Builds the notification from a company. The company's name fills both companyName and the
 * inherited sender name, and its avatar's small URL becomes the image, which is null when the
 * company has no avatar.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company

/**
 * A company replied to a rating; the company is shown as the sender.
 */
class CompanyRepliedToRatingNotification constructor(ratingId: String?, company: Company) : UserNotification() {

    val ratingId: String?
    val companyName: String?

    init {
        this.ratingId = ratingId
        companyName = company.name
        senderName = company.name
        imageUrl = company.avatar?.smallUrl
    }
}

/*
 * Keeps the rating id and the rated user's name as given. The company supplies companyName and the
 * sender name, and its avatar's small URL supplies the image. A company without an avatar leaves
 * the image null.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Company

/**
 * An employee of the given company received a negative rating.
 */
class NegativeRatingToEmployeeNotification constructor(ratingId: String?, ratedUserName: String?, company: Company) : UserNotification() {

    val ratingId: String?
    val ratedUserName: String?
    val companyName: String?

    init {
        this.ratingId = ratingId
        this.ratedUserName = ratedUserName
        companyName = company.name
        senderName = company.name
        imageUrl = company.avatar?.smallUrl
    }
}

/*
 * Stores the rating id as given. It takes the user's full name for both userFullName and the
 * sender name, and the user's thumbnail URL for the image.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

/**
 * A rating was received from the given user.
 */
class RegularRatingUserNotification constructor(ratingId: String?, user: User) : UserNotification() {

    val ratingId: String?
    val userFullName: String?

    init {
        this.ratingId = ratingId
        userFullName = user.fullName
        senderName = user.fullName
        imageUrl = user.thumbnailUrl
    }
}

/*
 * Stores the rating id and copies the replying user's full name into both responseUserName and the
 * sender name. The replying user's thumbnail URL becomes the image.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

/**
 * The given user replied to a rating.
 */
class ReplyToRatingUserNotification constructor(ratingId: String?, responseUser: User) : UserNotification() {

    val ratingId: String?
    val responseUserName: String?

    init {
        this.ratingId = ratingId
        responseUserName = responseUser.fullName
        senderName = responseUser.fullName
        imageUrl = responseUser.thumbnailUrl
    }
}

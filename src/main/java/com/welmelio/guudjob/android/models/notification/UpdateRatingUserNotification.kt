/*
 * Copies the user's full name into both userFullName and the sender name, and the user's thumbnail
 * URL into the image.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

/**
 * The given user changed a rating they had made.
 */
class UpdateRatingUserNotification constructor(user: User) : UserNotification() {

    val userFullName: String?

    init {
        userFullName = user.fullName
        senderName = user.fullName
        imageUrl = user.thumbnailUrl
    }
}

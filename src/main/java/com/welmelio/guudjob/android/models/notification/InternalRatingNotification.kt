/*
 * Copies the user's full name into both userFullName and the sender name, and the thumbnail URL
 * into the image. The class is open so that re-rating notifications share this setup.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

/**
 * An internal rating was received from the given user.
 */
open class InternalRatingNotification constructor(user: User) : UserNotification() {

    val userFullName: String?

    init {
        userFullName = user.fullName
        senderName = user.fullName
        imageUrl = user.thumbnailUrl
    }
}

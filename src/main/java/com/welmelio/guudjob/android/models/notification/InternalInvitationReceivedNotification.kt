/*
 * Declares no fields; fills the inherited sender name and image URL from the user's fullName and
 * thumbnailUrl.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

class InternalInvitationReceivedNotification constructor(user: User) : UserNotification() {

    init {
        senderName = user.fullName
        imageUrl = user.thumbnailUrl
    }
}

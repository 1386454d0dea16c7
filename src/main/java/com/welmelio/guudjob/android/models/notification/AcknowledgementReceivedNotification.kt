/*
 * Keeps only the acknowledgement's id, not the object itself, and uses the user's full name as
 * sender name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.User

class AcknowledgementReceivedNotification constructor(user: User, acknowledgement: Acknowledgement) : UserNotification() {

    val ackId: String

    init {
        ackId = acknowledgement.id
        senderName = user.fullName
    }
}

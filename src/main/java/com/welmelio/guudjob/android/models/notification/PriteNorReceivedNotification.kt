/*
 * Stores the Identifiable's id as the nullable ackId and uses the user's full name as the sender
 * name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Identifiable
import com.welmelio.guudjob.android.models.User

class PriteNorReceivedNotification constructor(user: User, priteNor: Identifiable) : UserNotification() {

    val ackId: String?

    init {
        ackId = priteNor.id
        senderName = user.fullName
    }
}

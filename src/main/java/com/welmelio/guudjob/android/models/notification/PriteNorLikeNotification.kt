/*
 * Keeps only the id of the given Identifiable as ackId and takes the sender name from
 * userWhoLiked's full name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.Identifiable
import com.welmelio.guudjob.android.models.User

class PriteNorLikeNotification constructor(user: User, priteNor: Identifiable, userWhoLiked: User) : UserNotification() {

    val ackId: String?

    init {
        ackId = priteNor.id
        senderName = userWhoLiked.fullName
    }
}

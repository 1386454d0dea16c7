/*
 * Keeps the whole rating object, not just its id, and takes the sender name from the user's full
 * name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

class OpenRatingSentNotification constructor(rating: GenericRating, user: User) : UserNotification() {

    val rating: GenericRating

    init {
        this.rating = rating
        senderName = user.fullName
    }
}

/*
 * Abstract base for rating-liked notifications: it stores the rating and the user, and sets the
 * inherited senderName from that user's full name.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

abstract class RatingLikedNotification : UserNotification {

    val rating: GenericRating
    val user: User

    constructor(rating: GenericRating, user: User) {

        this.rating = rating
        this.user = user

        senderName = user.getFullName()
    }
}

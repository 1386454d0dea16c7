/*
 * Concrete rating-liked notification that adds nothing and passes the rating and user to its
 * parent.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

class RegularRatingLikedNotification(rating: GenericRating, user: User) : RatingLikedNotification(rating, user)

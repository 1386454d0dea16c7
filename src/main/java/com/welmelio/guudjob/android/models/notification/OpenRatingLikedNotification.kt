/*
 * Adds nothing; the rating and user are handed as they are to RatingLikedNotification's
 * constructor.
 */
package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.User

class OpenRatingLikedNotification constructor(rating: GenericRating, user: User) : RatingLikedNotification(rating, user)

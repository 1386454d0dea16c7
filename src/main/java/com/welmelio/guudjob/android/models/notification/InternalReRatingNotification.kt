package com.welmelio.guudjob.android.models.notification

import com.welmelio.guudjob.android.models.User

/**
 * The given user changed an internal rating; it extends the rating notification so the feed item
 * for re-ratings can reuse the rating item.
 */
class InternalReRatingNotification constructor(user: User) : InternalRatingNotification(user)

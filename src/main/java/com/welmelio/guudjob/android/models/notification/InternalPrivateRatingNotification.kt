package com.welmelio.guudjob.android.models.notification

/**
 * A private internal rating was received; the rater stays hidden, so nothing else is kept.
 */
open class InternalPrivateRatingNotification : UserNotification()

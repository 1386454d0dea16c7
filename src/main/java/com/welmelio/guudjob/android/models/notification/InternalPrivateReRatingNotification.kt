package com.welmelio.guudjob.android.models.notification

/**
 * A private internal rating was changed. It extends the rating notification so the feed item for
 * re-ratings can reuse the rating item.
 */
class InternalPrivateReRatingNotification : InternalPrivateRatingNotification()

/*
 * Feed entry for a liked internal rating. It shows a fixed title and a description that has the
 * sender's name formatted into it. Its action opens the internal rating detail for the rating that
 * was liked.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.InternalRatingLikedNotification
import com.welmelio.guudjob.android.models.notification.RatingLikedNotification
import navigation.NotificationActionListener

class InternalRatingLikedItem(notification: InternalRatingLikedNotification) :
    NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String =
        context.getString(
            R.string.notification_title_internal_rating_liked
        )

    override fun getDescription(context: Context): String =
        context.getString(
            R.string.notification_description_internal_rating_liked,
            notification.senderName
        )

    override fun handleAction(listener: NotificationActionListener) {
        // The stored notification is cast to RatingLikedNotification to read the rating id, so
        // this action only succeeds when the notification is of that type; otherwise the cast
        // throws ClassCastException.
        listener.openInternalRatingDetail((notification as RatingLikedNotification).rating.id)
    }
}

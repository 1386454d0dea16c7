/*
 * Feed entry for a liked non-internal rating. The sender's name is formatted into the title, while
 * the description is fixed. Its action does not navigate: it copies the rating id to the
 * clipboard.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.RatingLikedNotification
import com.welmelio.guudjob.android.models.notification.RegularRatingLikedNotification
import navigation.NotificationActionListener

class RegularRatingLikedItem(notification: RegularRatingLikedNotification) :
    NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String =
        context.getString(
            R.string.notification_title_non_internal_rating_liked,
            notification.senderName
        )

    override fun getDescription(context: Context): String =
        context.getString(R.string.notification_description_non_internal_rating_liked)

    override fun handleAction(listener: NotificationActionListener) {
        // The rating id comes through a cast to RatingLikedNotification. The fragment's
        // copyToClipboard does nothing for a null id.
        listener.copyToClipboard((notification as RatingLikedNotification).rating.id)
    }
}

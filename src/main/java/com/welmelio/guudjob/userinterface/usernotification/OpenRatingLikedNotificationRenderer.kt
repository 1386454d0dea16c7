/*
 * Presents a like on an open rating. The title formats the sender's name into a resource, the
 * description is fixed, and a tap opens the open-rating detail by the rating's id.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.OpenRatingLikedNotification
import com.welmelio.guudjob.android.models.notification.RatingLikedNotification
import navigation.NotificationActionListener

class OpenRatingLikedNotificationRenderer(notification: OpenRatingLikedNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openOpenRatingDetail((notification as RatingLikedNotification).rating.id)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_non_internal_rating_liked)
    }

    override fun getTitle2(context: Context): String {
        // Unlike most renderers here, the sender's name goes into the title through a format
        // argument rather than standing alone.
        return context.getString(R.string.notification_title_non_internal_rating_liked,
            notification.senderName
        )
    }

}

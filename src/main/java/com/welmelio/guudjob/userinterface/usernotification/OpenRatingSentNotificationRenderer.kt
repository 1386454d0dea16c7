/*
 * Presents a sent open rating with a fixed description and getSenderName as the title; a tap opens
 * the open-rating detail for the rating's id.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.OpenRatingSentNotification
import navigation.NotificationActionListener

class OpenRatingSentNotificationRenderer(notification: OpenRatingSentNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // The detail is keyed by rating.id, the same id source the open-rating-like renderer uses.
        listener.openOpenRatingDetail((notification as OpenRatingSentNotification).rating.id)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_open_rating_sent)
    }

    override fun getTitle2(context: Context): String {
        return getSenderName()
    }

}

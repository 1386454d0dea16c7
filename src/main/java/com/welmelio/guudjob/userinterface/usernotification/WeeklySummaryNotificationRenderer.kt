/*
 * Presents the weekly summary with fixed title and description strings, so every such notification
 * renders the same text; a tap opens the weekly summary.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.WeeklySummaryNotification
import navigation.NotificationActionListener

class WeeklySummaryNotificationRenderer(notification: WeeklySummaryNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // No id is passed, so the listener chooses what to show without any input from the
        // notification.
        listener.openWeeklySummary()
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_weekly_summary)
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_weekly_summary)
    }

}

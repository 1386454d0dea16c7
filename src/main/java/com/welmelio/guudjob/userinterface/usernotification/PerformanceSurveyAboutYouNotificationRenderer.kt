/*
 * Presents a performance survey about the user. The title formats userName into a resource and the
 * description is fixed. A tap hands externalLink to the listener instead of opening an in-app
 * screen by id.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyAboutYouNotification
import navigation.NotificationActionListener

class PerformanceSurveyAboutYouNotificationRenderer(notification: PerformanceSurveyAboutYouNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // What happens with the link is decided entirely by the listener's openExternalLink.
        listener.openExternalLink((notification as PerformanceSurveyAboutYouNotification).externalLink)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_performance_survey_about_you)
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_performance_survey_about_you,
            (notification as PerformanceSurveyAboutYouNotification).userName)
    }
}

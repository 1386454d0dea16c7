/*
 * Presents a newly available performance survey with a fixed title and a description formatted
 * with surveyName; a tap opens the company by companyId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurveyAvailableNotification
import navigation.NotificationActionListener

class PerformanceSurveyAvailableNotificationRenderer(notification: PerformanceSurveyAvailableNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openCompany((notification as PerformanceSurveyAvailableNotification).companyId)
    }

    override fun getDescription(context: Context): String {
        // This has the same layout as the fifteen-days-left renderer and only the string resources
        // differ, so both notification types end in openCompany.
        return context.getString(R.string.notification_description_performance_survey_available, (notification as PerformanceSurveyAvailableNotification).surveyName)
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_performance_survey_available)
    }
}

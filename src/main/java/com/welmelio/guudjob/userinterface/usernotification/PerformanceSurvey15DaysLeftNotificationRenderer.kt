/*
 * Presents a performance survey with fifteen days left: a fixed title and a description formatted
 * with surveyName. A tap opens the company by companyId rather than the survey itself.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.PerformanceSurvey15DaysLeftNotification
import navigation.NotificationActionListener

class PerformanceSurvey15DaysLeftNotificationRenderer(notification: PerformanceSurvey15DaysLeftNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // companyId is a plain field here, whereas the acknowledgement-left renderers read
        // company.id from a nested object.
        listener.openCompany((notification as PerformanceSurvey15DaysLeftNotification).companyId)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_performance_survey_15_days_left, (notification as PerformanceSurvey15DaysLeftNotification).surveyName)
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_performance_survey_15_days_left)
    }

}

/*
 * Presents a newly created onboarding. A tap opens its training by trainingId, the title is a
 * fixed string, and the description formats the training title into a resource.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.NewOnboardingCreatedNotification
import navigation.NotificationActionListener

class NewOnboardingNotificationRenderer(notification: NewOnboardingCreatedNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        listener.openTraining((notification as NewOnboardingCreatedNotification).trainingId)
    }

    override fun getDescription(context: Context): String {
        // trainingTitle may be null; the elvis fallback passes an empty string so the formatted
        // text never contains the word null.
        return context.getString(
            R.string.enter_to_complete_training,
            (notification as NewOnboardingCreatedNotification).trainingTitle ?: ""
        )
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.new_onboarding_available)
    }

}

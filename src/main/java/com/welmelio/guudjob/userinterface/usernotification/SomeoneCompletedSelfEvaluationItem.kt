/*
 * Feed entry telling that a user completed a self-evaluation. The title formats in userName and
 * the description formats in surveyName. Tapping the entry opens the notification's external link.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.SomeoneCompletedSelfEvaluationNotification
import navigation.NotificationActionListener

class SomeoneCompletedSelfEvaluationItem(notification: SomeoneCompletedSelfEvaluationNotification) : NotificationFeedItem(notification) {

    override fun getTitle2(context: Context): String = context.getString(R.string.notification_title_someone_completed_self_evaluation, (notification as SomeoneCompletedSelfEvaluationNotification).userName)

    override fun getDescription(context: Context): String = context.getString(R.string.notification_description_someone_completed_self_evaluation, (notification as SomeoneCompletedSelfEvaluationNotification).surveyName)

    override fun handleAction(listener: NotificationActionListener) {
        // Each member casts the notification to read its own field. The fragment's openLink
        // ignores a null link.
        listener.openLink((notification as SomeoneCompletedSelfEvaluationNotification).externalLink)
    }
}

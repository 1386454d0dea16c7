/*
 * Feed entry for an updated rating. The rating user's full name is the title and fills the
 * description template, but a tap opens the main screen rather than the rating.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.UpdateRatingUserNotification;

import navigation.NotificationActionListener;

class UpdateRatingItem extends NotificationFeedItem {

    UpdateRatingItem(UpdateRatingUserNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        // No rating id is read, so the tap target is the same for every updated-rating entry.
        listener.openMainScreen();
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_update_rating, ((UpdateRatingUserNotification) notification).getUserFullName());
    }

    @Override
    String getTitle2(Context context) {
        return ((UpdateRatingUserNotification) notification).getUserFullName();
    }

}

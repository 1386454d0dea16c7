/*
 * Feed entry for a regular rating. The rating user's full name is the title, the description is a
 * fixed string, and a tap opens the rating by its id.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.RegularRatingUserNotification;

import navigation.NotificationActionListener;

class RegularRatingItem extends NotificationFeedItem {

    RegularRatingItem(RegularRatingUserNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        // The listener is used without a null check, so a tap that arrives with no listener set
        // throws a NullPointerException.
        listener.openRating(((RegularRatingUserNotification) notification).getRatingId());
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_rating);
    }

    @Override
    String getTitle2(Context context) {
        return ((RegularRatingUserNotification) notification).getUserFullName();
    }

}

/*
 * Feed entry for an internal rating, and the base for the re-rating variant. The rating user's
 * full name is the title and fills the description template. A tap opens the main screen, not the
 * rating.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.InternalRatingNotification;

import navigation.NotificationActionListener;

class InternalRatingItem extends NotificationFeedItem {

    InternalRatingItem(InternalRatingNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        listener.openMainScreen();
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_internal_rating, ((InternalRatingNotification) notification).getUserFullName());
    }

    @Override
    String getTitle2(Context context) {
        return ((InternalRatingNotification) notification).getUserFullName();
    }

}

/*
 * Feed entry for an internal private rating, and the base for its re-rating variant. A tap opens
 * the main screen, and neither text takes a value from the notification.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.InternalPrivateRatingNotification;

import navigation.NotificationActionListener;

class InternalPrivateRatingItem extends NotificationFeedItem {

    InternalPrivateRatingItem(InternalPrivateRatingNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        listener.openMainScreen();
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_internal_private_rating);
    }

    @Override
    String getTitle2(Context context) {
        // The title is the app-name string rather than a person's name, so the same title shows
        // for every such entry.
        return context.getString(com.karumi.dexter.R.string.app_name);
    }

}

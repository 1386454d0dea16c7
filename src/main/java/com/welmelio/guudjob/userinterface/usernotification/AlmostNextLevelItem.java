/*
 * Feed entry for an almost-next-level notification. Its title and description are fixed string
 * resources and a tap opens the main screen, so neither text nor action reads anything specific
 * from the notification.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.AlmostNextLevelNotification;

import navigation.NotificationActionListener;

class AlmostNextLevelItem extends NotificationFeedItem {

    AlmostNextLevelItem(AlmostNextLevelNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        listener.openMainScreen();
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_almost_next_level);
    }

    @Override
    String getTitle2(Context context) {
        return context.getString(R.string.notification_title_almost_next_level);
    }

}

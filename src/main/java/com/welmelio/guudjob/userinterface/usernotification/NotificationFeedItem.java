/*
 * Common base for every notification-backed feed entry. It wraps one notification, always reports
 * TYPE_ITEM as its view type, and reads the background, image URL and sender name from that
 * notification. Subclasses supply the title, description and tap action.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.UserNotification;

public abstract class NotificationFeedItem extends NotificationItem {

    protected final UserNotification notification;

    NotificationFeedItem(UserNotification notification) {
        this.notification = notification;
    }

    abstract String getDescription(Context context);

    abstract String getTitle2(Context context);

    @Override
    int getViewType() {
        return NotificationViewHolderFactory.TYPE_ITEM;
    }

    int getBackgroundRes() {
        // A read notification gets the selection drawable and an unread one gets the
        // main_app_color_transparent_50 color. The returned id is therefore either a drawable or a
        // color resource.
        return notification.isRead() ? R.drawable.selection_background : R.color.main_app_color_transparent_50;
    }

    String getImageUrl() {
        return notification.getImageUrl();
    }

    String getSenderName() {
        return notification.getSenderName();
    }

}

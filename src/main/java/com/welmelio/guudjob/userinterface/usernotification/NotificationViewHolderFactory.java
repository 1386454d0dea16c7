/*
 * Chooses and inflates the holder for a view type. TYPE_ITEM, which every NotificationFeedItem
 * reports, gets the notification layout; any other value gets the progress layout.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.guudjob.aconnect.R;

class NotificationViewHolderFactory {

    final static int TYPE_ITEM = 0;

    static NotificationViewHolder create(ViewGroup parent, int viewType) {
        // Only 0 is tested, so any other value, for example 1 or -1, yields a progress holder.
        return viewType == TYPE_ITEM ? createNotificationHolder(parent) : createProgressHolder(parent);
    }

    private static NotificationViewHolder createNotificationHolder(ViewGroup parent) {
        return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    private static NotificationViewHolder createProgressHolder(ViewGroup parent) {
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false));
    }

}

/*
 * Base for notification list holders. bind stores the item and then calls updateView, which each
 * subclass implements to draw that item. The adapter supplies the action listener separately,
 * once, when the holder is created.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import navigation.NotificationActionListener;

abstract class NotificationViewHolder extends RecyclerView.ViewHolder {

    protected NotificationItem item;
    protected NotificationActionListener listener;

    public NotificationViewHolder(final View itemView) {
        super(itemView);
    }

    protected abstract void updateView();

    void bind(NotificationItem item) {
        // The item must be stored before updateView runs, because updateView reads it from this
        // field.
        this.item = item;
        updateView();
    }

    void setListener(NotificationActionListener listener) {
        this.listener = listener;
    }

}

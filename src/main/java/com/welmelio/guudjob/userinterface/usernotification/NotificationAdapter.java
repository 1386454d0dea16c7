/*
 * RecyclerView adapter for the notification list. setItems replaces its own list of items, and
 * each item's view type decides which holder the factory inflates. Each new holder receives the
 * listener that is current when it is created.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import navigation.NotificationActionListener;

class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

    private final List<NotificationItem> list = new ArrayList<>();
    private NotificationActionListener listener;

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationViewHolder viewHolder = NotificationViewHolderFactory.create(parent, viewType);
        // The listener is passed only here, at creation time. If setListener runs after holders
        // exist, those holders keep the earlier value, which may be null.
        viewHolder.setListener(listener);
        return viewHolder;
    }

    void setItems(List<NotificationItem> items) {
        list.clear();
        // Item references are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter until setItems is called again.
        list.addAll(items);
        notifyDataSetChanged();
    }

    void setListener(NotificationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

}

/*
 * Binds one notification row. The background, avatar, title and message come from the item when it
 * is a NotificationFeedItem. A tap on the row hands the item's action to the holder's listener.
 * Views are bound once, in the constructor.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.userinterface.views.AvatarView;

import app.avatar.AvatarItem;

class NotificationHolder extends NotificationViewHolder {
    @BindView(R.id.notification_image)
    AvatarView imageView;
    @BindView(R.id.notification_title)
    TextView titleView;
    @BindView(R.id.notification_message)
    TextView messageView;
    @BindView(R.id.notification_parent)
    View parentView;

    /**
     * Each bind method skips both a missing view and an item of another type, and leaves that view
     * as it was.
     */
    private void bindImage() {
        if (imageView != null) {
            if (item instanceof NotificationFeedItem) {
                NotificationFeedItem feedItem = (NotificationFeedItem) item;
                // The avatar gets the sender name together with the image URL.
                imageView.setItem(new AvatarItem(feedItem.getSenderName(), feedItem.getImageUrl()));
            }
        }
    }

    private void bindMessage() {
        if (messageView != null) {
            if (item instanceof NotificationFeedItem) {
                messageView.setText(((NotificationFeedItem) item).getDescription(messageView.getContext()));
            }
        }
    }

    private void bindParentBackground() {
        if (parentView != null) {
            if (item instanceof NotificationFeedItem) {
                parentView.setBackgroundResource(((NotificationFeedItem) item).getBackgroundRes());
            }
        }
    }

    private void bindTitle() {
        if (titleView != null) {
            if (item instanceof NotificationFeedItem) {
                titleView.setText(((NotificationFeedItem) item).getTitle2(titleView.getContext()));
            }
        }
    }

    /**
     * Refreshes the row from the current item; each part is set independently of the others.
     */
    @Override
    protected void updateView() {
        bindParentBackground();
        bindImage();
        bindTitle();
        bindMessage();
    }

    /**
     * A tap is ignored when no listener is set. Otherwise the item itself decides what to do
     * through handleAction.
     */
    @OnClick(R.id.notification_parent)
    void onParentClick() {
        if (listener != null) {
            item.handleAction(listener);
        }
    }

    NotificationHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means the view fields are set before any updateView call.
        ButterKnife.bind(this, itemView);
    }
}

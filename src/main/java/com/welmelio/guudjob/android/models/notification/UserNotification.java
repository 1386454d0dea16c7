/*
 * Mutable base state for feed items. It holds a read flag, which is false until setRead changes
 * it, and the sender name and image URL that subclasses fill in from their constructors through
 * the setters.
 */
package com.welmelio.guudjob.android.models.notification;

/**
 * Base of every notification kind. Subclasses set the sender name and image shown in the feed;
 * both stay null when a kind has none.
 */
public abstract class UserNotification {

    private boolean read;
    private String senderName;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean isRead() {
        return read;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}

/*
 * Pair of unread counters, for notifications and chats, read by User through package-private
 * getters and carried inside a User's Parcel as two ints.
 */
package com.welmelio.guudjob.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserNotificationCount implements Parcelable{

    /**
     * Both counts start at zero, so a User with no counts set reports 0 unread.
     */
    private int unreadNotifications = 0;
    private int unreadChats = 0;


    @Override
    public int describeContents() {
        return 0;
    }

    int getUnreadChats() {
        return unreadChats;
    }

    int getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setUnreadChats(int unreadChats) {
        this.unreadChats = unreadChats;
    }

    public void setUnreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public UserNotificationCount(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Notifications first, then chats. The private Parcel constructor reads in this order, so
        // swapping either side swaps the two counts.
        dest.writeInt(this.unreadNotifications);
        dest.writeInt(this.unreadChats);
    }

    /**
     * Private, so the only way to build one from a Parcel is through CREATOR.
     */
    private UserNotificationCount(Parcel in) {
        this.unreadNotifications = in.readInt();
        this.unreadChats = in.readInt();
    }

    public static final Parcelable.Creator<UserNotificationCount> CREATOR = new UserNotificationCountCreator();

    private static class UserNotificationCountCreator implements Parcelable.Creator<UserNotificationCount> {
        public UserNotificationCount createFromParcel(Parcel source) {
            return new UserNotificationCount(source);
        }

        public UserNotificationCount[] newArray(int size) {
            return new UserNotificationCount[size];
        }
    }
}

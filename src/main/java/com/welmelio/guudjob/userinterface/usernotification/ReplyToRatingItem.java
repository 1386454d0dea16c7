/*
 * Feed entry for a reply to a rating. The replying user's name is both the title and the
 * description's format argument, and a tap opens the rating by its id.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.ReplyToRatingUserNotification;

import navigation.NotificationActionListener;

class ReplyToRatingItem extends NotificationFeedItem {

    ReplyToRatingItem(ReplyToRatingUserNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        // Neither the listener nor the rating id is checked here, unlike in the negative-rating
        // entry; a null listener throws a NullPointerException.
        listener.openRating(((ReplyToRatingUserNotification) notification).getRatingId());
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_reply_to_rating, ((ReplyToRatingUserNotification) notification).getResponseUserName());
    }

    @Override
    String getTitle2(Context context) {
        return ((ReplyToRatingUserNotification) notification).getResponseUserName();
    }

}

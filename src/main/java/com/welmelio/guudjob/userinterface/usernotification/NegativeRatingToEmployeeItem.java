/*
 * Feed entry for a negative rating given to an employee. It shows a fixed title and a description
 * naming the rated user and the company, and a tap opens the rating only when a rating id is
 * present.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;
import android.text.TextUtils;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.NegativeRatingToEmployeeNotification;

import navigation.NotificationActionListener;

class NegativeRatingToEmployeeItem extends NotificationFeedItem {

    NegativeRatingToEmployeeItem(NegativeRatingToEmployeeNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        // Unlike the other rating entries, every step here is guarded. A null listener, a
        // notification of another type, or a rating id that is null or empty (checked by
        // TextUtils.isEmpty) makes the tap do nothing.
        if (listener != null)
            if (notification instanceof NegativeRatingToEmployeeNotification) {
                String ratingId = ((NegativeRatingToEmployeeNotification) notification).getRatingId();
                if (!TextUtils.isEmpty(ratingId))
                    listener.openRating(ratingId);
            }
    }

    @Override
    String getDescription(Context context) {
        // The rated user name and the company name go in as the first and second format arguments,
        // in that order.
        return context.getString(R.string.notification_description_negative_rating_to_employee,
                ((NegativeRatingToEmployeeNotification) notification).getRatedUserName(),
                ((NegativeRatingToEmployeeNotification) notification).getCompanyName());
    }

    @Override
    String getTitle2(Context context) {
        return context.getString(R.string.notification_title_negative_rating_to_employee);
    }

}

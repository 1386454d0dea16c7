/*
 * Feed entry for a company's reply to a rating. The company name is the title and also fills the
 * description template, and a tap opens the rating by the id the notification carries.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.CompanyRepliedToRatingNotification;

import navigation.NotificationActionListener;

class CompanyRepliedToRatingItem extends NotificationFeedItem {

    CompanyRepliedToRatingItem(CompanyRepliedToRatingNotification notification) {
        super(notification);
    }

    @Override
    void handleAction(NotificationActionListener listener) {
        // This cast cannot fail: the constructor accepts only this notification type and the base
        // field is final. The listener is used without a null check.
        listener.openRating(((CompanyRepliedToRatingNotification) notification).getRatingId());
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_company_replied_to_rating, ((CompanyRepliedToRatingNotification) notification).getCompanyName());
    }

    @Override
    String getTitle2(Context context) {
        return ((CompanyRepliedToRatingNotification) notification).getCompanyName();
    }

}

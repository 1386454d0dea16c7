/*
 * Re-rating variant of the internal rating entry. It inherits the main-screen action and the
 * full-name title, and overrides only the description, passing the same full name as its format
 * argument.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.InternalReRatingNotification;

class InternalReRatingItem extends InternalRatingItem {

    InternalReRatingItem(InternalReRatingNotification notification) {
        super(notification);
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_internal_re_rating, ((InternalReRatingNotification) notification).getUserFullName());
    }

}

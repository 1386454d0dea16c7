/*
 * Re-rating variant of the internal private rating entry. It keeps the parent's main-screen action
 * and app-name title and replaces only the description string.
 */
package com.welmelio.guudjob.userinterface.usernotification;

import android.content.Context;

import com.guudjob.aconnect.R;
import com.welmelio.guudjob.android.models.notification.InternalPrivateReRatingNotification;

class InternalPrivateReRatingItem extends InternalPrivateRatingItem {

    InternalPrivateReRatingItem(InternalPrivateReRatingNotification notification) {
        super(notification);
    }

    @Override
    String getDescription(Context context) {
        return context.getString(R.string.notification_description_internal_private_re_rating);
    }

}

/*
 * Receives a notifications page from Retrofit and hands the list and its pagination to the
 * INotificationsInterface given at construction. A null body, or a missing list or pagination, is
 * logged and reported as an unknown failure through the base class, while failed calls go through
 * AbstractCallback.failure.
 */
package com.welmelio.guudjob.android.restV1.callbacks;

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity;
import com.welmelio.guudjob.android.restV1.entity.UserNotificationEntity;
import com.welmelio.guudjob.android.restV1.interfaces.INotificationsInterface;
import com.welmelio.guudjob.android.restV1.responses.NotificationsResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;

public class NotificationsCallback extends AbstractCallback implements Callback<NotificationsResponse> {
    public NotificationsCallback(final INotificationsInterface restInterface) {
        super(restInterface);
    }

    @Override
    public void success(final NotificationsResponse notificationsResponse, final Response response) {
        if (null == notificationsResponse) {
            processUnexpectedError(new Exception("missing response"));
        } else {
            final List<UserNotificationEntity> notifications = notificationsResponse.getNotifications();
            final PaginationEntity pagination = notificationsResponse.getPagination();

            // An empty list is still passed on; only null counts as missing. The cast below holds
            // because the constructor accepts only an INotificationsInterface.
            if (null == notifications || null == pagination) {
                processUnexpectedError(new Exception("missing notifications"));
            } else {
                ((INotificationsInterface) restInterface).onSuccess(notifications, pagination);
            }
        }
    }
}

/*
 * Gson model for a page of notifications: the list is read from the JSON key activities, not
 * notifications, and its paging data comes from pagination as a PaginationEntity rather than
 * through PaginationResponse. Both getters can return null.
 */
package com.welmelio.guudjob.android.restV1.responses;

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity;
import com.welmelio.guudjob.android.restV1.entity.UserNotificationEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {

    @SerializedName("activities")
    private List<UserNotificationEntity> notifications;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<UserNotificationEntity> getNotifications() {
        return notifications;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }
}

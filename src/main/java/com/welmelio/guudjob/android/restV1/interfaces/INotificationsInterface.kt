/*
 * Receives one page of notification entities with its pagination entity, alongside the shared
 * failure callbacks.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.UserNotificationEntity

interface INotificationsInterface : IRestInterface {
    fun onSuccess(notifications: List<UserNotificationEntity>, pagination: PaginationEntity)
}

package com.welmelio.guudjob.android.restV1.entity

/**
 * One entry of the "activities" list; kind says which resource fields are filled.
 */
data class UserNotificationEntity(
        val id: String?,
        val kind: String?,
        val createdAt: String?,
        val seen: Boolean?,
        val resource: NotificationResourceEntity?
)

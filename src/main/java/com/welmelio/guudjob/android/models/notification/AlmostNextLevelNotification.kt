package com.welmelio.guudjob.android.models.notification

/**
 * Tells the user they are close to the next level; it carries no data of its own.
 */
class AlmostNextLevelNotification : UserNotification()

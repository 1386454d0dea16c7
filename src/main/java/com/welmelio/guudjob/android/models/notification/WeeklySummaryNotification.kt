package com.welmelio.guudjob.android.models.notification

/**
 * Announces that the weekly summary is ready; it carries no data of its own.
 */
class WeeklySummaryNotification : UserNotification()

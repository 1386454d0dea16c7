/*
 * Posts a title, body and pending intent as a system notification. show makes sure the channel
 * exists on Android O and later, then builds the notification on that channel with the body
 * expandable as big text. It posts the notification under an id taken from the clock.
 */
package com.welmelio.guudjob.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.guudjob.aconnect.R

/**
 * Shows a push as a system notification that opens the given intent and goes away when tapped.
 * Each call posts a new notification.
 */
class NotificationHelper(private val context: Context) {

    fun show(title: String?, body: String?, intent: PendingIntent) {
        // Channels exist only from Android O; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_guudjob_fab)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "push"
    }
}

/*
 * Presents a new room with a fixed title and a description formatted with roomTitle; a tap opens
 * the room by roomId.
 */
package com.welmelio.guudjob.userinterface.usernotification

import android.content.Context

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.notification.NewRoomNotification
import navigation.NotificationActionListener

class NewRoomNotificationRenderer(notification: NewRoomNotification) :
    NotificationFeedItem(notification) {

    override fun handleAction(listener: NotificationActionListener) {
        // The cast relies on notification holding the NewRoomNotification given to the
        // constructor; any other subtype would throw ClassCastException here.
        listener.openRoom((notification as NewRoomNotification).roomId)
    }

    override fun getDescription(context: Context): String {
        return context.getString(R.string.notification_description_new_room, (notification as NewRoomNotification).roomTitle)
    }

    override fun getTitle2(context: Context): String {
        return context.getString(R.string.notification_title_new_room)
    }

}

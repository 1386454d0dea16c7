/*
 * Builds a push message from the push data. A missing link type becomes 0, and a non-numeric one
 * throws NumberFormatException.
 */
package app.support

import com.welmelio.guudjob.android.models.PushMessage

/**
 * Maps the data of a received push to the message the notification and its deep link are built from.
 */
object IdeasMapper {

    @JvmStatic
    fun toPushMessage(data: Map<String, String>): PushMessage =
        PushMessage(data["link_type"]?.toInt() ?: 0, data["resource_id"])
}

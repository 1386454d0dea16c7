/*
 * Turns push data into a PushMessage, either from the extras of a tapped notification or from the
 * data map of a received push. In both cases link_type is required and is parsed to an Int.
 */
package support

import android.os.Bundle
import com.welmelio.guudjob.android.models.PushMessage

/**
 * Reads a push message back from the extras of the intent a notification tap delivers.
 */
object PushMessageFactory {

    /**
     * Push data arrive as strings; a missing or non-numeric link type throws.
     */
    fun create(extras: Bundle): PushMessage {
        // toString comes first, so an Int extra works as well as a String. "7" gives 7, while
        // "abc" throws NumberFormatException.
        val linkType = extras.get("link_type")?.toString()?.toInt()
            ?: throw IllegalArgumentException("missing link_type")
        // Extras carry no title or body here, and resource_id may be null.
        return PushMessage(linkType, extras.get("resource_id")?.toString())
    }

    /**
     * The data of a received push, which also carries the text to show.
     */
    fun create(data: Map<String, String>): PushMessage {
        val linkType = data["link_type"]?.toInt()
            ?: throw IllegalArgumentException("missing link_type")
        // title and body are null when absent.
        return PushMessage(linkType, data["resource_id"], data["title"], data["body"])
    }
}

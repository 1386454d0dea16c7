package com.welmelio.guudjob.android.models

/**
 * A received push: the link type and resource id pick the deep link, title and body are shown in
 * the notification.
 */
class PushMessage(val linkType: Int, val resourceId: String?) {
    var title: String? = null
    var body: String? = null
}

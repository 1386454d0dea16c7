package com.welmelio.guudjob.android.models

/**
 * A push received from the backend: the link type and resource it points at, and the text shown
 * in the notification.
 */
class PushMessage(var linkType: Int = 0,
                  var resourceId: String? = null,
                  var title: String? = null,
                  var body: String? = null)

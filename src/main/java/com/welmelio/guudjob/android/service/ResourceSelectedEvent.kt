package com.welmelio.guudjob.android.service

/**
 * Posted on the event bus when a push points at a resource, carrying that resource's id.
 */
class ResourceSelectedEvent(val resourceId: String?)

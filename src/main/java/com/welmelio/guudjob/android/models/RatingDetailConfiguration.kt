/*
 * Groups a reply mode with three boolean flags into one immutable, equality-comparable value.
 */
package com.welmelio.guudjob.android.models

data class RatingDetailConfiguration(val replyMode: RatingReplyMode,
                                     val canChat: Boolean,
                                     val canLike: Boolean,
                                     val canEdit: Boolean)

package com.welmelio.guudjob.android.models

import java.util.Date

/**
 * A comment on an idea; createdByUser tells whether the current user wrote it.
 */
data class IdeaComment(val id: String,
                       val createdAt: Date,
                       val comment: String,
                       val user: User,
                       val createdByUser: Boolean)

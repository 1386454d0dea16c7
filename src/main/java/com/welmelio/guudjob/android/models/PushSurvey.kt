/*
 * Immutable survey record; description is the only nullable field, so every other value must be
 * supplied.
 */
package com.welmelio.guudjob.android.models

import java.util.Date

data class PushSurvey(val id: String, val name: String, val description: String?, val firstBlockId: String,
                      val startDate: Date, val companyAvatar: Avatar, val anonymous: Boolean)

package com.welmelio.guudjob.android.restV1.entity

/**
 * One step of the points ladder; minPoints is the lowest score that reaches it.
 */
data class UserLevelEntity(
        val name: String?,
        val minPoints: Double?
)

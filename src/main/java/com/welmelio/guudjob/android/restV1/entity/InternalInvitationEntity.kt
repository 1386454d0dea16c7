/*
 * Carries a single nullable count of earned points as an immutable value.
 */
package com.welmelio.guudjob.android.restV1.entity

data class InternalInvitationEntity(
        val earnedPoints: Int?
)

/*
 * One ranking entry pairing a user with a rating; both may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RatedRankingItemEntity(
    val user: UserEntity?,
    val rating: Double?
)

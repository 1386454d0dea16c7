/*
 * Wraps one nullable ranking item as the current user's ranking position.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RaterRankingCurrentUserEntity(val rankingPosition: RaterRankingItemEntity?)

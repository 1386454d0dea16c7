/*
 * Ranking metadata: the current user's wrapped entry and a separate position.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RaterRankingMetaEntity(val currentUser: RaterRankingCurrentUserEntity?,
                                  val currentPosition: Int?)

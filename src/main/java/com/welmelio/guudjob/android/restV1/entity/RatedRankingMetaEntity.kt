/*
 * Ranking metadata that pairs the current profile's item and position with a job and an address.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RatedRankingMetaEntity(val currentProfile: RatedRankingItemEntity?,
                                  val currentPosition: Int?,
                                  val job: JobEntity?,
                                  val address: AddressEntity?)

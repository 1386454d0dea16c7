/*
 * Pairs a nullable list of rated ranking items with nullable ranking metadata. Because they are
 * separate, a ranking list can arrive without meta, and meta can arrive without a list.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.RatedRankingItemEntity
import com.welmelio.guudjob.android.restV1.entity.RatedRankingMetaEntity

data class RatedRankingResponse(
        val ranking: List<RatedRankingItemEntity>?,
        val meta: RatedRankingMetaEntity?
)

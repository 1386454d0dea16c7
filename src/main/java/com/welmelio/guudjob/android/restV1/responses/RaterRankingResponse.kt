/*
 * Pairs a nullable list of rater ranking items with nullable rater ranking metadata. Because they
 * are separate, a ranking list can arrive without meta, and meta can arrive without a list.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.RaterRankingItemEntity
import com.welmelio.guudjob.android.restV1.entity.RaterRankingMetaEntity

data class RaterRankingResponse(
        val ranking: List<RaterRankingItemEntity>?,
        val meta: RaterRankingMetaEntity?
)

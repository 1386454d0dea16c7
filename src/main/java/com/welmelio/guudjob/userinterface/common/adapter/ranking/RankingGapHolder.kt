/*
 * Holder for the ranking row that marks skipped positions; it keeps no view references.
 */
package com.welmelio.guudjob.userinterface.common.adapter.ranking

import android.view.View
import app.ranking.RankingItemHolder

/**
 * The gap row has nothing to bind; its layout shows the ellipsis.
 */
class RankingGapHolder(itemView: View) : RankingItemHolder(itemView) {
    override fun bind(item: RankingListItem) {}
}

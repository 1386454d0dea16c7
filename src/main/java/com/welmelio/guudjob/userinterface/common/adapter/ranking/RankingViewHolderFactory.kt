/*
 * Creates the holder matching a ranking row's viewType, inflating its layout into the parent.
 */
package com.welmelio.guudjob.userinterface.common.adapter.ranking

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ranking.RankingItemHolder
import com.guudjob.aconnect.R

object RankingViewHolderFactory {

    fun create(parent: ViewGroup, viewType: Int): RankingItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Passing parent with attachToRoot false keeps its layout params while RecyclerView
            // attaches the view itself.
            RankingListItem.TYPE_USER -> RankingUserHolder(inflater.inflate(R.layout.item_ranking_user, parent, false))
            RankingListItem.TYPE_GAP -> RankingGapHolder(inflater.inflate(R.layout.item_ranking_gap, parent, false))
            else -> throw IllegalArgumentException("unknown ranking view type: $viewType")
        }
    }
}

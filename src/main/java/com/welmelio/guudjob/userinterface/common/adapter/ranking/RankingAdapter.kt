package com.welmelio.guudjob.userinterface.common.adapter.ranking

import android.view.ViewGroup
import app.adapters.BaseCompanyAdapter
import app.ranking.RankingItemHolder

internal class RankingAdapter : BaseCompanyAdapter<RankingItem>() {

    /**
     * The view type comes from each item, so the factory below can build a different holder per
     * row kind.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingItemHolder {
        return RankingViewHolderFactory.create(parent, viewType)
    }

}

/*
 * Row types for ranking lists; each row tells the adapter which layout it needs.
 */
package com.welmelio.guudjob.userinterface.common.adapter.ranking

/**
 * Row of a ranking list; viewType picks the holder in RankingViewHolderFactory.
 */
sealed class RankingListItem {

    abstract val viewType: Int

    companion object {
        /**
         * A new subclass needs its own constant and a branch in RankingViewHolderFactory, which
         * throws on unknown types.
         */
        const val TYPE_USER = 0
        const val TYPE_GAP = 1
    }
}

/**
 * A ranked user. value is already formatted; label names what the value measures.
 */
class RankingUserItem(
    val userId: String,
    val name: String,
    val thumbnail: String?,
    val position: Int?,
    val value: String,
    val label: String,
    val isCurrentUser: Boolean
) : RankingListItem() {
    override val viewType = TYPE_USER
}

/**
 * Marks positions left out between two ranked users.
 */
class RankingGapItem : RankingListItem() {
    override val viewType = TYPE_GAP
}

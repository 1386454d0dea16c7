/*
 * Builds the rows of a ranking list from ranking items, inserting gap rows where positions jump.
 */
package com.welmelio.guudjob.userinterface.common.adapter.ranking

import app.extensions.formatDecimal
import com.welmelio.guudjob.android.models.RankingItem

object RankingItemFactory {

    /**
     * One row per ranking item, in order; a gap row goes between two items whose absolute
     * positions are not consecutive, e.g. the top of the ranking and the current user further
     * down.
     */
    fun create(ranking: List<RankingItem>, currentUserId: String, valueLabel: String): List<RankingListItem> {
        val rows = mutableListOf<RankingListItem>()
        var previousPosition: Int? = null
        for (item in ranking) {
            val position = item.absolutePosition
            // For example, positions 1, 2, 3, 15 give user, user, user, gap, user; equal, falling
            // or unknown positions add no gap.
            if (previousPosition != null && position != null && position > previousPosition + 1) {
                rows += RankingGapItem()
            }
            // The current user's flag is set by matching the id, and the value is formatted here
            // so holders only show text.
            rows += RankingUserItem(
                item.userId,
                item.name,
                item.thumbnail,
                position,
                item.value.formatDecimal(1),
                valueLabel,
                item.userId == currentUserId
            )
            previousPosition = position
        }
        return rows
    }
}

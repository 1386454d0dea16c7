/*
 * Builds the ranking list to display from a list of top entries plus the current user's entry.
 */
package app.ranking

import com.welmelio.guudjob.android.models.RankingItem

/**
 * Joins the top of a ranking with the current user's own entry. The list items come without a
 * position, so each gets its place in the list; the user's entry is appended when the user is not
 * among them, keeping the position the server gave it.
 */
class RankingMerger {

    fun merge(ranking: List<RankingItem>, currentUser: RankingItem): List<RankingItem> {
        // Positions are 1-based and follow list order; items that already carry one keep it. For
        // example, positions null, null, 7 become 1, 2 and 7.
        val positioned = ranking.mapIndexed { index, item ->
            if (item.absolutePosition == null) item.copy(absolutePosition = index + 1) else item
        }
        // Membership is checked by equality against the positioned items. An appended user always
        // goes last, whatever its position.
        return if (positioned.contains(currentUser)) positioned else positioned + currentUser
    }
}

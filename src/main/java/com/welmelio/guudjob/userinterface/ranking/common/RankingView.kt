/*
 * Lets a ranking presenter hand a loaded ranking to its screen.
 */
package com.welmelio.guudjob.userinterface.ranking.common

import com.welmelio.guudjob.android.models.RankingItem

interface RankingView {
    fun showRanking(ranking: List<RankingItem>)
}

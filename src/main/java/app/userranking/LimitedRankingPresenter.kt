/*
 * Loads rankings through RankingApi.getMonthlyRanking2 for the presenter's user with true as the
 * flag, unlike ContextRankingPresenter, with results going to a RankingPresenter.Callback.
 */
package app.userranking

import android.content.Context
import com.welmelio.guudjob.userinterface.ranking.common.RankingPresenter
import app.network.RankingApi

class LimitedRankingPresenter(
    context: Context,
    userId: String
) : RankingPresenter(context, userId) {

    override fun loadRankings() {
        RankingApi().getMonthlyRanking2(userId, true, RankingPresenter.Callback(this))
    }
}

/*
 * Loads rankings through RankingApi.getTotalRanking2 for the presenter's user with false as the
 * flag, delivering the results to a RankingPresenter.Callback bound to this presenter.
 */
package app.userranking

import android.content.Context
import com.welmelio.guudjob.userinterface.ranking.common.RankingPresenter
import app.network.RankingApi

class ActivityRankingPresenter(
    context: Context,
    userId: String
) : RankingPresenter(context, userId) {

    override fun loadRankings() {
        RankingApi().getTotalRanking2(userId, false, RankingPresenter.Callback(this))
    }
}

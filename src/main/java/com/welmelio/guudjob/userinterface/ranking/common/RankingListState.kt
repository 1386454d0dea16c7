/*
 * RankingPresenter sets this state once a ranking has loaded; applying it hides the progress
 * indicator and hands the list to the view.
 */
package com.welmelio.guudjob.userinterface.ranking.common

import com.welmelio.guudjob.android.models.RankingItem
import ui.presenter.PresenterView
import ui.presenter.ViewState

/**
 * Ends progress and hands the ranking to a view that must implement RankingView.
 */
class RankingListState(private val ranking: List<RankingItem>) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as RankingView).showRanking(ranking)
    }
}

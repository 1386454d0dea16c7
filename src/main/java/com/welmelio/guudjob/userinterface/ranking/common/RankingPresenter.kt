/*
 * Shows progress, has a subclass request one ranking, and turns the reply into a view state.
 * reload sets ProgressShownState before calling loadRankings, so progress is visible while the
 * request runs. A subclass passes a Callback to RankingApi; a success becomes a RankingListState,
 * and every failure becomes an ErrorType passed to onFailure.
 */
package com.welmelio.guudjob.userinterface.ranking.common

import android.content.Context
import app.errors.ErrorType
import app.network.RankingApi
import com.welmelio.guudjob.android.models.RankingItem
import java.lang.ref.WeakReference
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

/**
 * Loads one rater ranking of the user; subclasses pick which ranking in loadRankings and report
 * through Callback.
 */
abstract class RankingPresenter(context: Context, protected val userId: String) : Presenter(context) {

    /**
     * Runs after the progress state is set; implementations request the ranking for userId and
     * reply through a Callback built on this presenter.
     */
    protected abstract fun loadRankings()

    /**
     * Can be called again at any time, and each call sends a new request.
     */
    fun reload() {
        setState(ProgressShownState())
        loadRankings()
    }

    private fun onRankingLoaded(ranking: List<RankingItem>) {
        setState(RankingListState(ranking))
    }

    /**
     * Holds the presenter weakly, so a reply arriving after the screen is gone is dropped.
     */
    class Callback(presenter: RankingPresenter) : RankingApi.RankingListener {

        /**
         * When the presenter has been collected, get returns null and every callback below does
         * nothing.
         */
        private val presenterRef = WeakReference(presenter)

        override fun onSuccess(rankingItems: List<RankingItem>) {
            presenterRef.get()?.onRankingLoaded(rankingItems)
        }

        override fun onAuthenticationFailure() {
            presenterRef.get()?.onFailure(ErrorType.AUTHENTICATION)
        }

        /**
         * The collaborator details are not used; this reply is treated like an authentication
         * failure.
         */
        override fun onNeedToConfirmMail(
            collaboratorFirstName: String?,
            collaboratorLastName: String?,
            collaboratorRawPhoneNumber: String?,
            collaboratorCountry: String?
        ) {
            presenterRef.get()?.onFailure(ErrorType.AUTHENTICATION)
        }

        override fun onUserBlocked() {
            presenterRef.get()?.onFailure(ErrorType.USER_BLOCKED)
        }

        override fun onUserBanned() {
            presenterRef.get()?.onFailure(ErrorType.BANNED)
        }

        override fun onForbiddenFailure() {
            presenterRef.get()?.onFailure(ErrorType.FORBIDDEN)
        }

        override fun onUserNoLongerExists() {
            presenterRef.get()?.onFailure(ErrorType.USER_NO_LONGER_EXISTS)
        }

        override fun onNetworkFailure7() {
            presenterRef.get()?.onFailure(ErrorType.NETWORK)
        }

        /**
         * The exception is not passed on, so every unknown failure maps to the same ErrorType.
         */
        override fun onUnknownFailure6(ex: Exception?) {
            presenterRef.get()?.onFailure(ErrorType.UNKNOWN)
        }
    }
}

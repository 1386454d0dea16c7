/*
 * Holds one target's like count and like id, runs a network action to change them and publishes
 * the result as ViewState. Subclasses only pick which RatingAction to create. loadLikeStatus
 * switches to ProgressShownState and executes the action. On success it stores the new values and
 * sets a LikeState.
 */
package app.like

import app.network.RatingActionFactory
import app.network.RatingActionFactory.RatingAction
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

abstract class LikePresenter(
    private val ratingId: String,
    private var count: Int,
    private var likeId: String?
) : Presenter() {
    /**
     * Created on the first loadLikeStatus call.
     */
    private val repository by lazy { RatingActionFactory() }

    init {
        // The initial state counts as liked whenever a like id was passed in.
        setState(LikeState(count, likeId != null))
    }

    private fun onStatusChangeSuccess(newCount: Int, newLikeId: String?) {
        count = newCount
        // The stored id decides the next call's branch: a returned id leads to
        // fetchRatingWithLike, null leads to fetchRating.
        likeId = newLikeId
        setState(LikeState(newCount, newLikeId != null))
    }

    fun loadLikeStatus() {
        // While a request is in progress, repeated calls do nothing.
        if (state is ProgressShownState)
            return

        setState(ProgressShownState())
        // With a known like id the like-specific action is used, otherwise the plain one
        val action = likeId?.let { fetchRatingWithLike(repository, ratingId, it) } ?: fetchRating(repository, ratingId)
        action.setSuccessCallback { newCount, newLikeId -> onStatusChangeSuccess(newCount, newLikeId) }
            .setFailureCallback(::onFailure)
            .execute()
    }

    abstract fun fetchRatingWithLike(repository: RatingActionFactory, ratingId: String, likeId: String): RatingAction?

    abstract fun fetchRating(repository: RatingActionFactory, ratingId: String): RatingAction
}

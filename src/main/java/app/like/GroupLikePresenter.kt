/*
 * Chooses acknowledgement actions for LikePresenter, using the priteNor flag fixed at
 * construction.
 */
package app.like

import app.network.RatingActionFactory
import app.network.RatingActionFactory.RatingAction

/**
 * Uses group or single acknowledgement actions depending on priteNor.
 */
class GroupLikePresenter(
    ackId: String,
    count: Int,
    likeId: String?,
    private val priteNor: Boolean
) : LikePresenter(ackId, count, likeId) {
    override fun fetchRatingWithLike(
        repository: RatingActionFactory,
        ratingId: String,
        likeId: String
    ): RatingAction? {
        // Example: priteNor true and like id "x" give createDislikeGroupAck(ratingId, "x"), while
        // false gives createDislikeAck(ratingId, "x").
        return if (priteNor) {
            repository.createDislikeGroupAck(ratingId, likeId)
        } else {
            repository.createDislikeAck(ratingId, likeId)
        }
    }

    override fun fetchRating(repository: RatingActionFactory, ratingId: String): RatingAction {
        // Same split without a like id: createLikeGroupAck when priteNor is true, createLikeAck
        // otherwise.
        return if (priteNor) {
            repository.createLikeGroupAck(ratingId)
        } else {
            repository.createLikeAck(ratingId)
        }
    }
}

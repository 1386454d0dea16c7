/*
 * Binds LikePresenter to internal-rating actions: createDislikeInternalRating when a like id is
 * known, createLikeInternalRating otherwise. A null from the first makes LikePresenter fall back
 * to the second.
 */
package app.like

import app.network.RatingActionFactory
import app.network.RatingActionFactory.RatingAction

class SimpleLikePresenter (ratingId: String, count: Int, likeId: String?) : LikePresenter (ratingId, count, likeId) {
    override fun fetchRatingWithLike(
        repository: RatingActionFactory,
        ratingId: String,
        likeId: String
    ): RatingAction? {
        return repository.createDislikeInternalRating(ratingId, likeId)
    }

    override fun fetchRating(repository: RatingActionFactory, ratingId: String): RatingAction {
        return repository.createLikeInternalRating(ratingId)
    }
}

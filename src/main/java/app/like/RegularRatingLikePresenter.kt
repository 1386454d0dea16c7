package app.like

import app.network.RatingActionFactory
import app.network.RatingActionFactory.RatingAction

/**
 * Likes and unlikes regular ratings.
 */
class RegularRatingLikePresenter(ratingId: String, count: Int, likeId: String?) : LikePresenter(ratingId, count, likeId) {
    override fun fetchRatingWithLike(
        repository: RatingActionFactory,
        ratingId: String,
        likeId: String
    ): RatingAction? {
        // An existing like id means this toggle removes the like from the regular rating.
        return repository.createDislikeRegularRating(ratingId, likeId)
    }

    override fun fetchRating(repository: RatingActionFactory, ratingId: String): RatingAction {
        return repository.createLikeRegularRating(ratingId)
    }
}

/*
 * Sealed row model for the rating list. It turns each GenericRating, plus the user looked up for
 * it, into the row kind whose viewType drives holder selection.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User

sealed class RatingEvent {

    abstract val viewType: Int

    companion object {

        const val TYPE_SURVEY = 0
        const val TYPE_RATING = 1
        const val TYPE_ACKNOWLEDGEMENT = 2

        private fun createItem(user: User?, rating: GenericRating): RatingEvent {
            // Branch order matters here. Acknowledgement and PriteNor are Rating subtypes, so the
            // Rating case must stay after them or they would become SurveyValue rows. OpenRating
            // and Rating need a non-null user and throw through !! on null. Acknowledgements are
            // cast to InternalRating.
            return when (rating) {
                is OpenRating -> RatingValue(user!!, rating)
                is Acknowledgement -> AcknowledgementItem(user, rating as InternalRating)
                is PriteNor -> AcknowledgementItem(user, rating as InternalRating)
                is Rating -> SurveyValue(user!!, rating)
                else -> throw RuntimeException("unknown rating type")
            }
        }

        fun fromRatings(ratings: List<GenericRating>, getUser: (GenericRating) -> User?): List<RatingEvent> {
            return mutableListOf<RatingEvent>().apply {
                ratings.forEach { rating ->
                    val user = getUser.invoke(rating)
                    add(createItem(user, rating))
                }
            }
        }

    }

}

/*
 * A loaded list for which reaching the end fetches nothing.
 */
package ratings

import com.welmelio.guudjob.android.models.GenericRating

class FirstPageRatingsState(ratings: List<GenericRating>)
    : LoadedRatingsState(ratings) {
    override fun onEndReached(presenter: RatingsPresenter) {

    }
}

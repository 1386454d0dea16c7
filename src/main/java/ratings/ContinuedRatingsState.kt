/*
 * A loaded list whose end-of-scroll makes the presenter refetch its stored page.
 */
package ratings

import com.welmelio.guudjob.android.models.GenericRating

class ContinuedRatingsState(ratings: List<GenericRating>)
    : LoadedRatingsState(ratings) {
    override fun onEndReached(presenter: RatingsPresenter) {
        presenter.refresh()
    }
}

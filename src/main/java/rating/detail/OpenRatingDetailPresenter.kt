/*
 * Holds the loaded rating and turns loading and user actions into view states for the fragment.
 * Construction sets a progress state and starts the request, whose listener later calls
 * onRatingLoaded; until then rating is null and each action returns without effect.
 */
package rating.detail

import app.network.RatingApi
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

class OpenRatingDetailPresenter(ratingId: String) : Presenter() {

    var rating: OpenRating? = null
        private set
    /**
     * Set together with rating in onRatingLoaded; refreshView reads it only once rating is
     * non-null, so it is initialized by then.
     */
    private lateinit var configuration: RatingDetailConfiguration

    init {
        state = ProgressShownState()
        RatingApi().getOpenRating(
            ratingId,
            OpenRatingPresenter(
                this
            )
        )
    }

    fun onRatingLoaded(rating: OpenRating, configuration: RatingDetailConfiguration) {
        this.rating = rating
        this.configuration = configuration
        state = ShowRatingAction(
            rating,
            configuration
        )
    }

    fun onUserClicked() {
        val rating = rating ?: return
        (super.getView() as? OpenRatingDetailView)?.openUserProfile(rating.ratingUserId)
    }

    fun hasLink(): Boolean {
        return rating?.link.isNullOrEmpty().not()
    }

    fun startChat() {
        rating?.let {
            state = StartChatAction(it.ratingUser.chatId, it.ratingUserId)
        }
    }

    fun refreshView() {
        rating?.let {
            state = ShowRatingAction(it, configuration)
        }
    }
}

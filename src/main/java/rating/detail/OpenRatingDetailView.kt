/*
 * Actions that the view states call on the fragment after casting it from its PresenterView.
 */
package rating.detail

import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration

interface OpenRatingDetailView {

    fun showRating(rating: OpenRating, configuration: RatingDetailConfiguration)

    fun startChat(chatId: String?, userId: String)

    fun openUserProfile(userId: String)

}

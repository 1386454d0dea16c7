/*
 * Holder for survey rows. A BasicRatingBinder writes the shared name, date and comment. This class
 * adds the avatar and, for Rating values, the privacy and response indicators, the comment and the
 * value icon. setUser and setRating store their values and bind at once. A root click reports the
 * stored rating once setSelectionListener has run.
 */
package app.rating.wrapper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ColorResources
import app.support.RatingIconCode
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.views.AvatarView

class SurveyEventHandler(
    itemView: View,
    private val binder: RatingEventListener = BasicRatingBinder(
        itemView
    )
) : RecyclerView.ViewHolder(itemView), RatingEventListener {

    private var user: User? = null
    private var rating: GenericRating? = null
    private var listener: ActionEvent? = null

    private val rootView = itemView.findViewById(R.id.root) as View
    private val avatar = itemView.findViewById(R.id.picture) as AvatarView
    private val responseIndicator = itemView.findViewById(R.id.responseIndicator) as View
    private val privateIndicator = itemView.findViewById(R.id.privateIndicator) as View
    private val commentView = itemView.findViewById(R.id.comment) as TextView
    private val ratingIcon = itemView.findViewById(R.id.ratingIcon) as ImageView

    override fun setSelectionListener(listener: ActionEvent) {
        this.listener = listener
        rootView.setOnClickListener { onRootClick() }
    }

    override fun setRating(rating: GenericRating?) {
        this.rating = rating
        rating?.let { bindRating(it) }
    }

    override fun bindUser(user: User) {
        binder.bindUser(user)
        avatar.item = AvatarItem(user.fullName, user.thumbnailUrl)
    }

    override fun bindRating(rating: GenericRating) {
        binder.bindRating(rating)

        (rating as? Rating)?.let { survey ->
            bindPrivateIndicator(survey)
            bindResponse(survey)
            bindComment(survey)
            bindIcon(survey)
        }
    }

    override fun setUser(user: User?) {
        this.user = user
        user?.let { bindUser(it) }
    }

    private fun bindComment(rating: Rating) {
        commentView.text = rating.comment
    }

    private fun bindPrivateIndicator(rating: Rating) {
        // Hidden indicators use GONE, so they give up their space in the row instead of leaving a
        // gap.
        privateIndicator.visibility = if (rating.isPrivate) View.VISIBLE else View.GONE
    }

    private fun bindIcon(rating: GenericRating) {
        // The rating value picks an icon code, and ColorResources supplies the drawable for that
        // code.
        val ratingCode = RatingIconCode.fromValue(rating.value)
        ratingIcon.setImageDrawable (ColorResources.getRatingIcon(ratingCode))
    }

    private fun bindResponse(rating: Rating) {
        // The indicator is GONE when hasResponse() is false, so rows without a response keep no
        // room for it.
        val visibility = if (rating.hasResponse()) View.VISIBLE else View.GONE
        responseIndicator.visibility = visibility
    }

    private fun onRootClick() {
        // A tap does nothing if no rating has been set or no listener has been registered.
        rating?.let { listener?.onRatingSelected(it) }
    }

}

/*
 * Renders acknowledgement rows. A BasicRatingBinder over the same view writes the shared name,
 * date and comment, and this holder adds the avatar, the privacy indicator and the icon. setUser
 * and setRating store their values and bind them at once. The rating stored here is what a root
 * click reports to the ActionEvent.
 */
package app.rating.wrapper

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.squareup.picasso.Picasso

/**
 * Binds Acknowledgement and PriteNor rows. The shared name, date and comment views are
 * written by the binder, and the rest is written here.
 */
class AcknowledgementViewHolder(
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
    private val ratingIcon = itemView.findViewById(R.id.ratingIcon) as ImageView
    private val privateIndicator = itemView.findViewById(R.id.privateIndicator) as View

    override fun setSelectionListener(listener: ActionEvent) {
        this.listener = listener
        rootView.setOnClickListener { onRootClick() }
    }

    override fun setRating(rating: GenericRating?) {
        this.rating = rating

        if (rating != null) {
            // Only Acknowledgement and PriteNor are accepted, and any other rating throws
            // IllegalStateException from error(). A null rating binds nothing and leaves clicks
            // silent.
            when (rating) {
                is Acknowledgement, is PriteNor -> bindRating(rating)
                else -> error("value must be of type ${Acknowledgement::class.java.simpleName} or ${PriteNor::class.java.simpleName}")
            }
        }
    }

    override fun bindUser(user: User) {
        binder.bindUser(user)
        // A PriteNor binding later replaces this avatar with the group image, so setUser must run
        // before setRating, as DelegatingRatingViewHolder does.
        avatar.item = AvatarItem(user.fullName, user.thumbnailUrl)
    }

    override fun bindRating(rating: GenericRating) {
        // The binder runs first. For a PriteNor it sets the name to groupName, or to
        // ratingUser.name when groupName is null, which overwrites the user's full name.
        binder.bindRating(rating)

        when (rating) {
            is Acknowledgement -> {
                bindPrivateIndicator(rating)
                bindBadge(rating)
            }
            else -> {
                // Anything that is not an acknowledgement must be a group acknowledgement
                rating as PriteNor
                // A null groupName gives the avatar an empty label rather than falling back to the
                // user's name.
                avatar.item = AvatarItem(rating.groupName.orEmpty(), rating.groupImage)
                bindPrivateIndicator(rating)
                bindMedal(rating)
            }
        }

    }

    override fun setUser(user: User?) {
        this.user = user
        user?.let { bindUser(user) }
    }

    private fun bindPrivateIndicator(rating: Rating) {
        privateIndicator.visibility = if (rating.isPrivate) View.VISIBLE else View.GONE
    }

    private fun bindBadge(acknowledgement: Acknowledgement) {
        val itemUrl = acknowledgement.badgeUrl

        // Without a badge URL, Picasso is not called and the icon view is not touched.
        if (itemUrl != null) {
            Picasso.with(ratingIcon.context)
                .load(itemUrl)
                .into(ratingIcon)
        }
    }

    private fun bindMedal(acknowledgement: PriteNor) {
        val itemUrl = acknowledgement.medal

        if (itemUrl != null) {
            Picasso.with(ratingIcon.context)
                .load(itemUrl)
                .into(ratingIcon)
        }
    }

    private fun onRootClick() {
        rating?.let { listener?.onRatingSelected(it) }
    }

}

/*
 * Holder for open-rating rows. The shared name, date and comment go through a BasicRatingBinder,
 * and this class adds the place line and the value icon. setUser and setRating store their values
 * and bind at once. The stored rating is what a root click reports, once setSelectionListener has
 * attached the click handler.
 */
package app.rating.wrapper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ColorResources
import app.support.RatingIconCode
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.User

class RatingEventHandler(
    itemView: View,
    private val binder: RatingEventListener = BasicRatingBinder(
        itemView
    )
) : RecyclerView.ViewHolder(itemView), RatingEventListener {

    private var user: User? = null
    private var rating: GenericRating? = null
    private var listener: ActionEvent? = null

    private val rootView = itemView.findViewById(R.id.root) as View
    private val placeView = itemView.findViewById(R.id.place) as TextView
    private val ratingIcon = itemView.findViewById(R.id.ratingIcon) as ImageView

    override fun setSelectionListener(listener: ActionEvent) {
        this.listener = listener
        // The click handler is attached only here, so a holder that never receives a selection
        // listener ignores taps.
        rootView.setOnClickListener { onRootClick() }
    }

    override fun setRating(rating: GenericRating?) {
        this.rating = rating
        rating?.let { bindRating(it) }
    }

    override fun bindUser(user: User) {
        binder.bindUser(user)
    }

    override fun bindRating(rating: GenericRating) {
        binder.bindRating(rating)

        (rating as? OpenRating)?.let { openRating ->
            bindPlace(openRating)
            bindIcon(openRating)
        }
    }

    override fun setUser(user: User?) {
        this.user = user
        user?.let { bindUser(it) }
    }

    private fun bindPlace(rating: OpenRating) {
        // The string template receives companyName and companyAddress as its two format arguments.
        placeView.text = rootView.resources.getString(
            R.string.rating_holder_location_template,
            rating.companyName,
            rating.companyAddress
        )
    }

    private fun bindIcon(rating: GenericRating) {
        // The numeric rating value is mapped to an icon code, and ColorResources turns that code
        // into the drawable.
        val ratingCode = RatingIconCode.fromValue(rating.value)
        ratingIcon.setImageDrawable(ColorResources.getRatingIcon(ratingCode))
    }

    private fun onRootClick() {
        rating?.let { listener?.onRatingSelected(it) }
    }

}

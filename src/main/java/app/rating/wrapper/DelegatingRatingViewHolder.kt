/*
 * Forwards every RatingEventListener call to an AcknowledgementViewHolder built over the same
 * view.
 */
package app.rating.wrapper

import android.view.View

class DelegatingRatingViewHolder(
    view: View,
    private val delegate: RatingEventListener = AcknowledgementViewHolder(
        view
    )
) : RatingViewHolder(view), RatingEventListener by delegate {

    /**
     * Events that are not AcknowledgementItem are ignored. Setting the user first lets a rating's
     * group name and avatar win.
     */
    override fun bind(event: RatingEvent) {
        (event as? AcknowledgementItem)
            ?.let { setUser(it.user); setRating(it.acknowledgement) }
    }

}

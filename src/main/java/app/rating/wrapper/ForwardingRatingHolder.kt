package app.rating.wrapper

import android.view.View

class ForwardingRatingHolder(
    view: View,
    private val delegate: RatingEventListener = RatingEventHandler(view)
) : RatingViewHolder(view), RatingEventListener by delegate {
    /**
     * Only RatingValue events are shown; any other event type leaves the holder
     * unchanged.
     */
    override fun bind(value: RatingEvent) {
        if (value is RatingValue) {
            bindUser(value.user)
            setRating(value.rating)
        }
    }
}

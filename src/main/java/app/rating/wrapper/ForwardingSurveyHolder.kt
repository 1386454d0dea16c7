package app.rating.wrapper

import android.view.View

class ForwardingSurveyHolder(
    view: View,
    private val delegate: RatingEventListener = SurveyEventHandler(view)
) : RatingViewHolder(view), RatingEventListener by delegate {
    /**
     * Only SurveyValue events are shown; any other event type leaves the holder
     * unchanged.
     */
    override fun bind(value: RatingEvent) {
        if (value is SurveyValue) {
            bindUser(value.user)
            setRating(value.rating)
        }
    }
}

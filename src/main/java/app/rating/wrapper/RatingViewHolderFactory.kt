/*
 * Builds the holder for a view type. It inflates the row layout into the parent without attaching
 * it and wraps it in the matching holder. It also registers the selection listener once, at
 * creation, so binding never has to set it.
 */
package app.rating.wrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.guudjob.aconnect.R

internal object RatingViewHolderFactory {

    fun createViewHolder(
        parent: ViewGroup,
        type: Int,
        selectionListener: ActionEvent
    ): RatingViewHolder {
        // Types come from RatingEvent.viewType: SurveyValue gives 0, RatingValue gives 1 and
        // AcknowledgementItem gives 2. Any other value throws.
        return when (type) {
            RatingEvent.TYPE_SURVEY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_rating, parent, false)
                val survey = ForwardingSurveyHolder(view)
                survey.setSelectionListener(selectionListener)
                survey
            }
            RatingEvent.TYPE_RATING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_open_rating, parent, false)
                val survey = ForwardingRatingHolder(
                    view
                )
                survey.setSelectionListener(selectionListener)
                survey
            }
            RatingEvent.TYPE_ACKNOWLEDGEMENT -> {
                // Acknowledgements reuse item_profile_rating, so that layout must contain every
                // view id that AcknowledgementViewHolder and its binder look up.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_rating, parent, false)
                val acknowledgementHolder =
                    DelegatingRatingViewHolder(view)
                acknowledgementHolder.setSelectionListener(selectionListener)
                acknowledgementHolder
            }
            else -> throw RuntimeException("unknown type")
        }
    }

}

/*
 * Shows a rating value over its maximum inside an inflated layout. Each property setter rewrites
 * its own label right away, so callers just assign the values.
 */
package com.welmelio.guudjob.userinterface.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.guudjob.aconnect.R
import app.resources3.ResourceIds
import java.text.NumberFormat
import java.util.Locale

class AvatarRatingValueView(ctx: Context, attributes: AttributeSet) :
    LinearLayout(ctx, attributes) {
    /**
     * The initial 0f is assigned to the backing field without the setter. The label keeps its
     * layout text until the first assignment.
     */
    var value = 0f
        set(value) {
            field = value
            updateValueLabel()
        }

    var maxValue = 0
        set(value) {
            field = value
            updateMaxLabel()
        }

    init {
        View.inflate(ctx, R.layout.view_avatar_rating_value, this)
    }

    private fun updateMaxLabel() {
        (findViewById<TextView>(ResourceIds.maxRatingText))?.let {
            // For example, maxValue 5 gives "/5". If the layout lacks the view, the safe call
            // skips the update.
            it.text = String.format(Locale.getDefault(), "/%d", maxValue)
        }
    }

    private fun updateValueLabel() {
        // This uses the default locale with at most one fraction digit, so 3.14f shows as "3.1",
        // or "3,1" in a comma-decimal locale.
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 1
        (findViewById<TextView>(ResourceIds.ratingValueText))?.let {
            it.text = numberFormat.format(value)
        }
    }
}

/*
 * Shows a RatingInfo as an average, a vote count and a maximum. Setting the info refreshes all
 * three labels at once. A null info clears the value and hides the other two labels.
 */
package com.welmelio.guudjob.userinterface.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.RatingInfo
import app.extensions.formatDecimal
import app.resources3.ResourceIds

class ListRatingValueView(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {
    var info: RatingInfo? = null
        set(value) {
            field = value
            updateInfo(value)
        }

    init {
        View.inflate(context, R.layout.view_list_rating_value, this)
    }

    private fun updateInfo(info: RatingInfo?) {
        // This clears the average and hides the count and maximum, so no stale numbers remain from
        // a previous info.
        if (info == null) {
            findViewById<TextView>(ResourceIds.ratingValueText)!!.text = ""
            findViewById<TextView>(ResourceIds.votesCountText)!!.visibility = View.GONE
            findViewById<TextView>(ResourceIds.maxRatingText)!!.visibility = View.GONE
        } else {
            // The average is shown with the project's formatDecimal at 2 digits.
            findViewById<TextView>(ResourceIds.ratingValueText)!!.text = info.average.formatDecimal(2)
            findViewById<TextView>(ResourceIds.votesCountText)!!.visibility = View.VISIBLE
            // The plural form is picked by the count, which is also the format argument. A count
            // of 1 selects the singular wording.
            findViewById<TextView>(ResourceIds.votesCountText)!!.text = resources
                .getQuantityString(R.plurals.votes, info.count, info.count)
            findViewById<TextView>(ResourceIds.maxRatingText)!!.visibility = View.VISIBLE
            // The maximum comes from an integer resource, not from the info, so every rating shows
            // the same ceiling.
            findViewById<TextView>(ResourceIds.maxRatingText)!!.text = resources.getString(
                R.string.max_rating_template,
                resources.getInteger(R.integer.max_rating_value_allowed)
            )
        }
    }
}

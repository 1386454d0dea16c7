/*
 * Callback through which a rating selector reports the RateItem the user picked and the view to
 * take as its source.
 */
package com.welmelio.guudjob.userinterface.views.ratingselector

import android.view.View
import app.rating.RateItem

/**
 * Told when the user picks a choice in a rating selector; source is the view that was tapped.
 */
interface RatingSelectorListener {
    fun onRateItemSelected(item: RateItem, source: View)
}

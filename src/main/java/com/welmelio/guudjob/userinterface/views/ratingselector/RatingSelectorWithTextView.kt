/*
 * Stacks a RateSelectorView above a centred label naming the current rating. The value is held in
 * the inner selector, and setting it also updates the label. User taps go through the inner
 * selector's listener, which updates the label and passes the choice on with this wrapper as the
 * source.
 */
package com.welmelio.guudjob.userinterface.views.ratingselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.rating.RateItem
import com.guudjob.aconnect.R

/**
 * The rating icons with the name of the chosen rating below them.
 */
class RatingSelectorWithTextView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {

    /**
     * Created with no attributes, so it takes nothing from this view's XML.
     */
    private val selector = RateSelectorView(context, null)
    private val label = TextView(context).apply { gravity = Gravity.CENTER }
    private var listener: RatingSelectorListener? = null

    var value: RateItem
        get() = selector.value
        set(item) {
            // The inner setter does not notify anyone, so setting the value in code never reaches
            // the listener.
            selector.value = item
            showLabel(item)
        }

    init {
        orientation = VERTICAL
        addView(selector, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        selector.setListener(object : RatingSelectorListener {
            override fun onRateItemSelected(item: RateItem, source: View) {
                showLabel(item)
                // The source passed on is this wrapper, not the tapped icon.
                listener?.onRateItemSelected(item, this@RatingSelectorWithTextView)
            }
        })
    }

    fun setListener(listener: RatingSelectorListener?) {
        this.listener = listener
    }

    private fun showLabel(item: RateItem) {
        // Labels come from the array by position value minus one, so a value of 1 shows entry 0.
        // The array needs an entry for every selectable value. NONE shows empty text.
        label.text = if (item == RateItem.NONE) "" else resources.getStringArray(R.array.rating_selector_labels)[item.value - 1]
    }
}

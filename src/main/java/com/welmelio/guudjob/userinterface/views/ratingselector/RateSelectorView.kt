/*
 * Shows a row of rating icons, one child per selectable RateItem. The value setter brings out the
 * chosen icon and dims the others. A tap sets value and then notifies the listener. Nothing is
 * notified when value is set in code.
 */
package com.welmelio.guudjob.userinterface.views.ratingselector

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.rating.RateItem
import app.support.RatingIconCode

/**
 * A row of the five rating icons. The chosen one is shown in full, the others dimmed; a tap
 * chooses an icon and tells the listener.
 */
class RateSelectorView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {

    /**
     * Every RateItem but NONE, in enum order. Child i of this layout is the icon for items[i], and
     * the value setter depends on that match.
     */
    private val items = RateItem.values().filter { it != RateItem.NONE }
    private var listener: RatingSelectorListener? = null

    var value: RateItem = RateItem.NONE
        set(item) {
            field = item
            // Walks the items by index. Choosing the third item gives child 2 alpha 1 and every
            // other child 0.3. NONE matches no child, so every icon is dimmed.
            items.forEachIndexed { index, it -> getChildAt(index).alpha = if (it == item) 1f else UNSELECTED_ALPHA }
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        items.forEach { item ->
            addView(ImageView(context).apply {
                setImageResource(RatingIconCode.iconFor(item.value))
                contentDescription = item.name
                setOnClickListener { view ->
                    value = item
                    // The value is set before the listener runs, so the listener already sees the
                    // new choice.
                    listener?.onRateItemSelected(item, view)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Runs the setter once, so all icons start dimmed. The property initializer does not run
        // it.
        value = RateItem.NONE
    }

    fun setListener(listener: RatingSelectorListener?) {
        this.listener = listener
    }

    /**
     * Shows the choice without telling the listener.
     */
    fun selectValue(item: RateItem) {
        value = item
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.3f
    }
}

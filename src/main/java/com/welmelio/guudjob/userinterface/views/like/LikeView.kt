/*
 * A like toggle with its counter. Both properties redraw their own child view when set, so the
 * view shows only what the owner assigns. A tap just reports the opposite of the current state to
 * the listener and leaves the owner to decide.
 */
package com.welmelio.guudjob.userinterface.views.like

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.guudjob.aconnect.R

/**
 * Like button with its count. A tap reports the state the user asks for; the view itself changes
 * only when count and isLiked are set.
 */
class LikeView(context: Context, attributes: AttributeSet?) : LinearLayout(context, attributes) {

    interface Listener {
        fun onStateChanged(state: Boolean)
    }

    private var listener: Listener? = null

    var count: Int = 0
        set(value) {
            field = value
            // The setter runs only on assignment, so the counter text shows nothing from this
            // class until count is set once.
            findViewById<TextView>(R.id.likeViewCount).text = value.toString()
        }

    var isLiked: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.likeViewIcon).setImageResource(
                if (value) android.R.drawable.star_on else android.R.drawable.star_off
            )
        }

    init {
        // Inflating must come first, because the setters look up the inflated children.
        View.inflate(context, R.layout.view_like, this)
        // Assigning through the setter draws the off icon. The property initializer alone does not
        // run the setter.
        isLiked = false
        // Reports !isLiked but does not change isLiked. A tap with no listener has no effect.
        setOnClickListener { listener?.onStateChanged(!isLiked) }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view is drawn at half opacity.
        alpha = if (enabled) 1f else 0.5f
    }
}

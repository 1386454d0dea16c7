/*
 * Holds one reason row's views and the reason bound to it. A click shows the reason's description,
 * if it has one, marks the row selected and reports the reason to the listener. The adapter passes
 * itself as that listener and then clears the other rows. The right margin passed in is applied
 * once, at creation.
 */
package timeline

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showMessage
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.AcknowledgementReason

class AcknowledgementReasonViewHolder(view: View, private val selectionListener: OnReasonSelectedListener, elementMarginRight: Int): RecyclerView.ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.txtReason)
    private val selectedIndicator = view.findViewById<View>(R.id.reasonSelectedView)
    val iconView: ImageView = view.findViewById(R.id.imgReason)

    private var reason: AcknowledgementReason? = null

    init {
        // Requires the inflated item to have margin layout params; the cast throws otherwise.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, elementMarginRight, 0)
        view.setOnClickListener { onItemClicked(view) }
    }

    private fun onItemClicked(view: View){
        val description = reason?.description
        if(description != null){
            view.showMessage(description)
        }

        // Must come before the listener call, because the adapter redraws the clicked row only
        // when its reason is already selected.
        setSelectedState(true)
        selectionListener.onReasonSelected(reason)
    }

    internal fun setSelectedState(selected: Boolean){
        selectedIndicator.visibility = if(selected) View.VISIBLE else View.INVISIBLE
        // Writes the state back to the bound reason, so it survives rebinding.
        reason?.selected = selected
    }

    internal fun getReason(): AcknowledgementReason?{
        return reason
    }

    internal fun setReason(reason: AcknowledgementReason?){
        this.reason = reason
    }

    interface OnReasonSelectedListener {
        fun onReasonSelected(reason: AcknowledgementReason?)
    }
}

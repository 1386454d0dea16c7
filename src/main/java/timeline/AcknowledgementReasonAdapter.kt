/*
 * Shows acknowledgement reasons in a RecyclerView with single selection. A holder click marks its
 * reason selected, then onReasonSelected clears every other selected reason, redraws those rows
 * and forwards the choice to the listener from setSelectionListener. selectReasonById does the
 * same from code, by id. Every holder also receives the value of computeColumnCount as its right
 * margin.
 */
package timeline

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.AcknowledgementReason
import com.squareup.picasso.Picasso

class AcknowledgementReasonAdapter(private val activity: Activity, items: List<AcknowledgementReason>): RecyclerView.Adapter<AcknowledgementReasonViewHolder>(), AcknowledgementReasonViewHolder.OnReasonSelectedListener {

    private val reasons = arrayListOf<AcknowledgementReason>()
    /**
     * Evaluated on the first onCreateViewHolder call and reused for every holder after that.
     */
    private val columnCount by lazy { computeColumnCount() }
    private var selectionListener: AcknowledgementReasonViewHolder.OnReasonSelectedListener? = null

    init {
        // Copies the entries into the adapter's own list, so later additions to the caller's list
        // don't reach the adapter.
        items.forEach { reasons.add(it) }
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onReasonSelected(reason: AcknowledgementReason?) {
        // Clears and redraws every other selected reason. The passed reason is redrawn only if it
        // is already marked selected, as a holder click does before calling this.
        reasons.forEach {
            if(it != reason && it.selected){
                it.selected = false
                notifyItemChanged(reasons.indexOf(it))
            }
            else if(it == reason && reason?.selected == true){
                it.selected = true
                notifyItemChanged(reasons.indexOf(it))
            }
        }

        // A null reason, from an id that matched nothing in selectReasonById, is still forwarded.
        selectionListener?.onReasonSelected(reason)
    }

    override fun onBindViewHolder(holder: AcknowledgementReasonViewHolder, position: Int) {
        val reason = reasons[position]
        holder.titleView.text = reason.name
        Picasso.with(holder.itemView.context).load(reason.image).into(holder.iconView)
        holder.setReason(reason)
        // The indicator is redrawn from the newly bound reason, so a recycled holder shows its new
        // item's state.
        holder.setSelectedState(holder.getReason()?.selected == true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcknowledgementReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val baseView = inflater.inflate(R.layout.item_acknowledgement_reason, parent, false)
        return AcknowledgementReasonViewHolder(baseView, this, columnCount)
    }

    fun selectReasonById(reasonId: String){
        reasons.forEachIndexed { index, it ->
            if(it.selected){
                it.selected = false
                notifyItemChanged(index)
            }
        }

        // If no id matches, every reason stays cleared and onReasonSelected receives null.
        val reason = reasons.firstOrNull { it.id == reasonId }
        reason?.selected = true
        onReasonSelected(reason)
    }

    fun setSelectionListener(listener: AcknowledgementReasonViewHolder.OnReasonSelectedListener?){
        this.selectionListener = listener
    }

    // Right margin per element so that the last visible column is cut roughly in half
    private fun computeColumnCount(): Int {
        val elementWidth = dipToPixels(120f).toInt()
        val sideMargins = dipToPixels(16f).toInt()
        val gridSpace = getScreenWidth() - sideMargins

        // When every item fits side by side, no margin is added.
        if(itemCount * elementWidth < gridSpace){
            return 0
        }

        // Example at density 3 on a 1080 px screen: elementWidth 360, gridSpace 1032, columnCount
        // 2.866.
        val columnCount = gridSpace.toFloat() / elementWidth.toFloat()
        val roundPart = columnCount - columnCount.toInt()
        // A fractional part from .25 to .75 means the last item is already cut by a quarter to
        // three quarters of its width, so the margin is 0.
        if(roundPart >= .25 && roundPart <= .75){
            return 0
        }

        // Below .5 one column fewer is counted, so 3.1 columns gives 2.5; in the example .866
        // gives 2 + .5 = 2.5.
        val rightColumns = if(roundPart < .5){
            columnCount.toInt() - 1 + .5f
        }
        else{
            columnCount.toInt() + .5f
        }

        val spare = gridSpace - (elementWidth * rightColumns)
        // Example: spare = 1032 - 360 * 2.5 = 132, and 132 / 2 (2.5 truncated) gives a 66 px
        // margin.
        return spare.toInt() / rightColumns.toInt()
    }

    private fun dipToPixels(dipValue: Float): Float {
        val metrics = activity.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
    }

    private fun getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
}

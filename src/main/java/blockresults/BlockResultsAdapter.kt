/*
 * Adapts a list of BlockResult to rows inflated from item_block_result. Each holder looks up its
 * five views once, and bind fills them from one result. The percentage text, the bar and the
 * comparison icon come from ProgressViews, which receives the raw percentage, target and coworker
 * values.
 */
package blockresults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ProgressViews
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.BlockResult

/**
 * One row per survey block, shown like the survey totals: percentage against target, progress bar,
 * the colleagues' percentage and the icon comparing both.
 */
class BlockResultsAdapter(private val results: List<BlockResult>) :
    RecyclerView.Adapter<BlockResultsAdapter.BlockResultViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the row root's layout params are applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockResultViewHolder =
        BlockResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_block_result, parent, false))

    override fun onBindViewHolder(holder: BlockResultViewHolder, position: Int) {
        // The list is held by reference, not copied, so a change to it made elsewhere shows only
        // after the owner notifies the adapter.
        holder.bind(results[position])
    }

    override fun getItemCount(): Int = results.size

    class BlockResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.blockResultName)
        private val stats: TextView = itemView.findViewById(R.id.blockResultStats)
        private val colleagues: TextView = itemView.findViewById(R.id.blockResultColleagues)
        private val progress: ProgressBar = itemView.findViewById(R.id.blockResultProgress)
        private val badge: ImageView = itemView.findViewById(R.id.blockResultBadge)

        fun bind(result: BlockResult) {
            val context = itemView.context
            name.text = result.name
            stats.text = ProgressViews.buildPercentText(result.percentage, result.target)
            // your_colleagues_ takes the coworkers' percentage as its single format argument.
            colleagues.text = context.getString(R.string.your_colleagues_, result.percentageCoworkers)
            ProgressViews.setProgressFromStrings(context, progress, result.percentage, result.target)
            ProgressViews.setPerformanceIconFromStrings(badge, result.percentage, result.percentageCoworkers)
        }
    }
}

/*
 * Feeds a RecyclerView with performance survey responses, inflating the same row layout for each
 * one and handing the response, the shared listener and the edit flag to
 * PerformanceSurveyViewHolder.bind.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse

class PerformanceSurveyAdapter2(items: ArrayList<PerformanceSurveyItemResponse>, private val listener: PerformanceSurveyListener, private val allowEdit: Boolean) : RecyclerView.Adapter<PerformanceSurveyViewHolder>() {
    /**
     * A copy of the constructor list that the adapter owns, so the caller's later changes to its
     * own list do not show until replaceItems swaps the contents and redraws every row.
     */
    private val items: MutableList<PerformanceSurveyItemResponse> = ArrayList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerformanceSurveyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_timeline_performance_survey_response, parent, false)
        return PerformanceSurveyViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PerformanceSurveyViewHolder, position: Int) {
        holder.bind(items[position], listener, allowEdit)
    }

    fun replaceItems(newItems: ArrayList<PerformanceSurveyItemResponse>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}

/*
 * Lists pending performance surveys in a RecyclerView. Each row's holder receives its survey and
 * the listener given here, and reports a tap on the row's respond button through that listener.
 * updateItems replaces the whole list and redraws every row.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey

class PerformanceSurveyAdapter (items: ArrayList<PendingPerformanceSurvey>, private val listener: OnSurveySelectedListener): RecyclerView.Adapter<PerformanceSurveyViewHolder2>() {

    private val surveys = ArrayList<PendingPerformanceSurvey>()

    init {
        // Copies the entries, so later changes to the caller's list don't reach the adapter until
        // updateItems is called.
        items.forEach { surveys.add(it) }
    }

    override fun getItemCount(): Int {
        return surveys.size
    }

    override fun onBindViewHolder(holder: PerformanceSurveyViewHolder2, position: Int) {
        holder.bind(surveys[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerformanceSurveyViewHolder2 {
        val inflater = LayoutInflater.from(parent.context)
        val baseView = inflater.inflate(R.layout.item_timeline_pending_performance_survey_response, parent, false)
        return PerformanceSurveyViewHolder2(baseView)
    }

    fun updateItems(newItems: ArrayList<PendingPerformanceSurvey>){
        surveys.clear()
        surveys.addAll(newItems)
        // Redraws all rows, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    interface OnSurveySelectedListener{
        fun onSurveySelected(item: PendingPerformanceSurvey)
    }
}

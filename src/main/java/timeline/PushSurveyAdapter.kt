/*
 * Lists pending push surveys in a RecyclerView, one row layout each, and binds every survey
 * together with the shared PushSurveyListener through PushSurveyViewHolder.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PushSurvey

class PushSurveyAdapter(items: ArrayList<PushSurvey>, private val listener: PushSurveyListener) : RecyclerView.Adapter<PushSurveyViewHolder>() {
    /**
     * The adapter owns this copy of the constructor list. New data reaches the view only through
     * replaceSurveys, which swaps the contents and redraws every row.
     */
    private val surveys: MutableList<PushSurvey> = ArrayList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PushSurveyViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_timeline_pending_push_survey, parent, false)
        return PushSurveyViewHolder(view)
    }

    override fun getItemCount() = surveys.size

    override fun onBindViewHolder(holder: PushSurveyViewHolder, position: Int) {
        holder.bind(surveys[position], listener)
    }

    fun replaceSurveys(newItems: ArrayList<PushSurvey>) {
        surveys.clear()
        surveys.addAll(newItems)
        notifyDataSetChanged()
    }
}

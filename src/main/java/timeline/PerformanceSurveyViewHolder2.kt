/*
 * Fills a pending survey row with the survey name and a respond button. The button's label depends
 * on isSelfEvaluation, and a tap on it is forwarded to OnSurveySelectedListener. Only the button
 * gets a click listener here, so taps elsewhere on the row report nothing.
 */
package timeline

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey

class PerformanceSurveyViewHolder2(view: View): RecyclerView.ViewHolder(view){
    fun bind(response: PendingPerformanceSurvey, listener: PerformanceSurveyAdapter.OnSurveySelectedListener){
        // Views are looked up through ResourceIds on every bind instead of being cached in fields.
        itemView.findViewById<TextView>(ResourceIds.surveyName).text = response.name
        // The same survey may be pending twice: the button tells the user's own evaluation from the colleagues'.
        itemView.findViewById<AppCompatButton>(ResourceIds.respondButton).setText(
            if (response.isSelfEvaluation()) R.string.performance_survey_evaluate_yourself else R.string.performance_survey_evaluate_colleagues)
        // Replaced on each bind, so a recycled holder reports the survey it currently shows.
        itemView.findViewById<AppCompatButton>(ResourceIds.respondButton).setOnClickListener {
            onItemClicked(listener, response, it)
        }
    }

    private fun onItemClicked(listener: PerformanceSurveyAdapter.OnSurveySelectedListener, response: PendingPerformanceSurvey, view: View){
        listener.onSurveySelected(response)
    }
}

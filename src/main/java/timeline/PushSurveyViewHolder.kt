/*
 * Shows one pending push survey as a company avatar, the survey name and its start date, and
 * passes a tap on the row to PushSurveyListener.
 */
package timeline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.PushSurvey
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.avatar.AvatarItem
import java.text.SimpleDateFormat
import java.util.Locale

class PushSurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatar = itemView.findViewById<AvatarView>(R.id.timelineSurveyResponseUserPicture)
    private val title = itemView.findViewById<TextView>(R.id.timelineItemHeaderMessage)
    private val date = itemView.findViewById<TextView>(R.id.timelineItemSubheader)

    fun bind(survey: PushSurvey, listener: PushSurveyListener) {
        // The avatar is given no person name. A null smallUrl becomes an empty string, so neither
        // argument is ever null.
        avatar.item = AvatarItem("", survey.companyAvatar.smallUrl ?: "")
        title.text = survey.name
        // The pattern gives day, abbreviated month and four-digit year in the device locale,
        // whereas the performance survey row leaves the year out.
        date.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(survey.startDate)

        itemView.setOnClickListener { view -> onSurveyClick(listener, survey, view) }
    }

    private fun onSurveyClick(listener: PushSurveyListener, survey: PushSurvey, view: View) {
        listener.onPushSurveyClick(survey)
    }
}

/*
 * Fills one survey response row with an avatar, a header naming the person and job, a subheader
 * with the survey name and date, an optional score pair, edit and redo buttons and a validated
 * icon. bind sets each of these views on every call, because a recycled row would otherwise keep
 * an earlier response's state. Score visibility is set first, and updateActions can then override
 * it. Taps on the buttons and on the row go to the listener.
 */
package timeline

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.avatar.AvatarItem
import java.text.SimpleDateFormat
import java.util.Locale

class PerformanceSurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatar = itemView.findViewById<AvatarView>(R.id.timelineSurveyResponseUserPicture)
    private val headerMessage = itemView.findViewById<TextView>(R.id.timelineItemHeaderMessage)
    private val subheader = itemView.findViewById<TextView>(R.id.timelineItemSubheader)
    private val percentage = itemView.findViewById<TextView>(R.id.txtPercentage)
    private val targetPercentage = itemView.findViewById<TextView>(R.id.txtTargetPercentage)
    private val scoreContainer = itemView.findViewById<ViewGroup>(R.id.timelineItemScore)
    private val editButton = itemView.findViewById<ImageView>(R.id.imgEdit)
    private val redoButton = itemView.findViewById<ImageView>(R.id.imgRedo)
    private val validatedIcon = itemView.findViewById<ImageView>(R.id.imgValidated)

    fun bind(response: PerformanceSurveyItemResponse, listener: PerformanceSurveyListener, allowEdit: Boolean) {
        // With no profile or user, the avatar and header show no one, not a previous bind's person.
        avatar.item = AvatarItem(response.profile?.user?.fullName, response.profile?.user?.thumbnailUrl)
        headerMessage.text = response.profile?.let { profile ->
            itemView.context.getString(R.string.performance_survey_response_header, profile.user?.fullName, profile.job?.name)
        }

        // The date shows as day and abbreviated month in the device locale, with no year.
        subheader.text = itemView.context.getString(R.string.performance_survey_response_subheader, response.name, SimpleDateFormat("dd MMM", Locale.getDefault()).format(response.doneAt))

        // Both values must be present for the score to show. If either is null, the whole
        // container is hidden rather than showing one number alone.
        if (response.surveyResults.surveyPercentage != null && response.surveyResults.surveyTarget != null) {
            // toInt drops any fractional part, so 87.9 shows as "87".
            percentage.text = response.surveyResults.surveyPercentage.toInt().toString()
            targetPercentage.text = response.surveyResults.surveyTarget.toInt().toString()
            scoreContainer.visibility = View.VISIBLE
        } else {
            scoreContainer.visibility = View.GONE
        }

        // updateActions runs after the score block and may hide its scoreContainer.
        if (allowEdit) {
            updateActions(response)
        }
        updateValidated(response)

        // The listeners are reassigned on every bind so a tap refers to this row's current
        // response. Edit and redo both call onResponseAction, so the listener can tell them apart
        // only from the response's own state.
        editButton.setOnClickListener { view -> onEditClick(listener, response, view) }
        redoButton.setOnClickListener { view -> onRedoClick(listener, response, view) }
        itemView.setOnClickListener { view -> onItemClick(listener, response, view) }
    }

    private fun onEditClick(listener: PerformanceSurveyListener, response: PerformanceSurveyItemResponse, view: View) {
        listener.onResponseAction(response)
    }

    private fun onRedoClick(listener: PerformanceSurveyListener, response: PerformanceSurveyItemResponse, view: View) {
        listener.onResponseAction(response)
    }

    private fun onItemClick(listener: PerformanceSurveyListener, response: PerformanceSurveyItemResponse, view: View) {
        listener.onResponseClick(response)
    }


    /**
     * Both actions need a profile. Continue takes precedence over edit: with canContinue and
     * canEdit both true, the row shows redo only.
     */
    private fun updateActions(response: PerformanceSurveyItemResponse) {
        val canContinue = response.canContinue
        val canEdit = response.canEdit

        if (canContinue && response.profile != null) {
            editButton.visibility = View.GONE
            scoreContainer.visibility = View.GONE
            redoButton.visibility = View.VISIBLE
        } else if (canEdit && response.profile != null) {
            editButton.visibility = View.VISIBLE
            redoButton.visibility = View.GONE
        } else {
            editButton.visibility = View.GONE
            redoButton.visibility = View.GONE
        }
    }

    private fun updateValidated(response: PerformanceSurveyItemResponse) {
        validatedIcon.visibility = if (response.isValidated) View.VISIBLE else View.GONE
    }
}

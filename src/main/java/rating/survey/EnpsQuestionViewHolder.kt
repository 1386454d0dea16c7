/*
 * Renders an eNPS question with an NpsSelectorView. bind restores the stored score from
 * questionContent and attaches a listener that writes each newly selected score into the response,
 * alongside the id of the option matching that score if one exists.
 */
package rating.survey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.showMessage
import app.resources3.ResourceIds
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.userinterface.views.npsselector.NpsSelectorView
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.userinterface.views.npsselector.NpsSelectionListener

class EnpsQuestionViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {
    override fun bind(question: BlockQuestion) {
        itemView.findViewById<TextView>(ResourceIds.enpsQuestionTitle).text = question.titleWithRequired
        itemView.findViewById<TextView>(ResourceIds.enpsQuestionDescription).text = question.description
        showDescriptionAndImage(question, ResourceIds.enpsQuestionDescription, ResourceIds.enpsQuestionImage)
        question.image?.let { image -> Picasso.with(itemView.context).load(image.bigUrl).into(itemView.findViewById<ImageView>(ResourceIds.enpsQuestionImage)) }
        bindNps(question)
    }

    private fun bindNps(question: BlockQuestion) {
        // Content that is not a number, or none, leaves the selector without a selection (-1 clears it).
        val value = question.questionResponse.questionContent?.toIntOrNull()
        itemView.findViewById<NpsSelectorView>(ResourceIds.npsSelector).selectValue(value ?: -1)
        // The listener is replaced on every bind, so a recycled holder writes only to the question
        // it currently shows.
        itemView.findViewById<NpsSelectorView>(ResourceIds.npsSelector).setListener(object : NpsSelectionListener {
            override fun onScoreSelected(value: Int, view: View) {
                // the option whose content is the score; without one the score itself is stored
                val selectedOption = question.options.find { it.content == value.toString() }
                // The option's description appears as a message only when it is non-empty.
                selectedOption?.description?.let { if (it.isNotEmpty()) view.showMessage(selectedOption.description) }
                question.questionResponse.content = selectedOption?.id ?: value.toString()
                // For example, a score of 9 with an option whose content is "9" stores that
                // option's id in content and "9" in questionContent. With no such option, both
                // fields hold "9".
                question.questionResponse.questionContent = value.toString()
            }
        })
    }
}

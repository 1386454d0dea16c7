/*
 * Renders a rating question with a RateSelectorView. bind restores the stored rating from
 * questionContent and attaches a listener that writes each new selection back into the question's
 * response. content holds the matching option's id when there is one, and questionContent always
 * holds the rating's ordinal as text.
 */
package rating.survey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.showMessage
import app.rating.RateItem
import app.resources3.ResourceIds
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.userinterface.views.ratingselector.RateSelectorView
import com.squareup.picasso.Picasso
import com.welmelio.guudjob.userinterface.views.ratingselector.RatingSelectorListener

class ClosedQuestionViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {

    override fun bind(question: BlockQuestion) {
        itemView.findViewById<TextView>(ResourceIds.closedQuestionTitle).text = question.titleWithRequired
        itemView.findViewById<TextView>(ResourceIds.closedQuestionDescription).text = question.description
        showDescriptionAndImage(question, ResourceIds.closedQuestionDescription, ResourceIds.closedQuestionImage)
        question.image?.let { image -> Picasso.with(itemView.context).load(image.bigUrl).into(itemView.findViewById<ImageView>(ResourceIds.closedQuestionImage)) }
        bindRating(question)
    }

    private fun bindRating(question: BlockQuestion) {
        // questionContent holds what the listener below stored, the ordinal as text; for example,
        // "3" becomes 3.
        val value = question.questionResponse.questionContent?.toIntOrNull()
        // A stored content that is not a number, or none, leaves the selector with nothing selected.
        itemView.findViewById<RateSelectorView>(ResourceIds.rateSelector).selectValue(value?.let { RateItem.fromValue(it) } ?: RateItem.NONE)
        // The listener is replaced on every bind, so a recycled holder writes only to the question
        // it currently shows.
        itemView.findViewById<RateSelectorView>(ResourceIds.rateSelector).setListener(object :RatingSelectorListener{
            override fun onRateItemSelected(value: RateItem, view: View) {
                // the option whose content is the rating's ordinal; without one the ordinal itself is stored
                val selectedOption = question.options.find { it.content == value.ordinal.toString() }
                // The option's description is shown as a message only when it is non-empty.
                selectedOption?.description?.let {
                    if(it.isNotEmpty())
                        view.showMessage(selectedOption.description)
                }
                question.questionResponse.content= selectedOption?.id?:value.ordinal.toString()
                // questionContent stays the ordinal in both cases, which is what bindRating reads
                // back on the next bind.
                question.questionResponse.questionContent = value.ordinal.toString()
            }
        })
    }


}

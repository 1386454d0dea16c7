/*
 * Renders a single-choice question as radio buttons in a RadioGroup. A click stores the option's
 * id and text in the response, removes any follow-up question shown right below this one, and asks
 * the listener for a new follow-up when the chosen option has one.
 */
package rating.survey

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.resources3.ResourceIds
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.BlockQuestionOption
import com.squareup.picasso.Picasso

class ClosedCustomQuestionViewHolder(itemView: View, private val listener: QuestionAdapter.OnFollowUpListener?,private val adapter: QuestionAdapter) : BaseQuestionViewHolder(itemView) {

    override fun bind(question: BlockQuestion) {
        itemView.findViewById<TextView>(ResourceIds.customQuestionTitle).text = question.titleWithRequired
        itemView.findViewById<TextView>(ResourceIds.customQuestionDescription).text = question.description
        showDescriptionAndImage(question, ResourceIds.customQuestionDescription, ResourceIds.customQuestionImage)
        question.image?.let { image -> Picasso.with(itemView.context).load(image.bigUrl).into(itemView.findViewById<ImageView>(ResourceIds.customQuestionImage)) }
        bindSingleChoice(question)
    }

    private fun bindSingleChoice(question: BlockQuestion) {
        // The group is cleared because the holder is recycled across questions.
        itemView.findViewById<RadioGroup>(ResourceIds.optionsRadioGroup).removeAllViews()
        question.options.forEach { option ->
            val radioButton = RadioButton(itemView.context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            radioButton.text = option.content
            radioButton.setOnClickListener { onOptionClicked(question, option, this, it) }
            itemView.findViewById<RadioGroup>(ResourceIds.optionsRadioGroup).addView(radioButton, params)
            // The check is set after addView so that the group, which tracks its child buttons,
            // records this one as its checked button. Setting isChecked does not fire the click
            // listener, so restoring a stored choice never requests a follow-up.
            radioButton.isChecked = question.questionResponse.content == option.id
        }
    }

    private fun onOptionClicked(question: BlockQuestion, option: BlockQuestionOption, holder: ClosedCustomQuestionViewHolder, it: View) {
        question.questionResponse.content = option.id
        question.questionResponse.questionContent = option.content
        //remove previously show follow up question
        holder.adapter.removeFollowUpQuestion(question)
        if (option.hasQuestionToShow) {
            // With no listener, or an option without a follow-up, the choice is only stored.
            holder.listener?.onNextQuestionRequested(question.id, option.id)
        }

    }


}

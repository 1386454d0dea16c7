/*
 * Renders a multiple-choice question as one checkbox per option and keeps the response's list of
 * chosen option ids, contentMultiple, in step with those boxes. bind fills the title, description
 * and image, rebuilds the checkboxes from the current response, and then shows a hint about the
 * choice limits. Checking a box adds its option id unless maxChoices ids are already stored, in
 * which case the box is unchecked again. Unchecking a box removes the id.
 */
package rating.survey

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.BlockQuestionOption
import com.squareup.picasso.Picasso

class ClosedCustomMultipleViewHolder(itemView: View, private val listener: QuestionAdapter.OnFollowUpListener?,private val adapter: QuestionAdapter) : BaseQuestionViewHolder(itemView) {
    override fun bind(question: BlockQuestion) {
        itemView.findViewById<TextView>(ResourceIds.customQuestionTitle).text = question.titleWithRequired
        itemView.findViewById<TextView>(ResourceIds.customQuestionDescription).text = question.description
        showDescriptionAndImage(question, ResourceIds.customQuestionDescription, ResourceIds.customQuestionImage)
        question.image?.let { image -> Picasso.with(itemView.context).load(image.bigUrl).into(itemView.findViewById<ImageView>(ResourceIds.customQuestionImage)) }
        bindCheckboxes(question)
        bindLimitsText(question)
    }

    private fun bindCheckboxes(question: BlockQuestion) {
        // The holder is recycled across questions, so boxes from an earlier bind are removed
        // before new ones are added.
        itemView.findViewById<LinearLayout>(ResourceIds.optionsContainer).removeAllViews()
        question.options.forEach { option ->
            val checkBox = CheckBox(itemView.context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            checkBox.text = option.content
            // A stored choice is restored before the listener is attached, so it does not reach
            // onCheckboxChanged and the stored choices stay as they are.
            checkBox.isChecked = question.questionResponse.contentMultiple.contains(option.id)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckboxChanged(question, option, buttonView, isChecked) }
            itemView.findViewById<LinearLayout>(ResourceIds.optionsContainer).addView(checkBox, params)

        }
    }


    private fun onCheckboxChanged(question: BlockQuestion, option: BlockQuestionOption, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // With no maxChoices the cap is Int.MAX_VALUE, so any number of boxes may be checked.
            // For example, with a maximum of 2 and two ids already stored, a third check is
            // refused.
            if (question.questionResponse.contentMultiple.size < (question.maxChoices ?: Int.MAX_VALUE)) {
                question.questionResponse.contentMultiple.add(option.id)
            } else {
                // Unchecking the box calls this listener again with isChecked false. That call
                // only tries to remove an id that was never added, so the stored choices do not
                // change.
                buttonView.isChecked = false
            }
        } else {
           question.questionResponse.contentMultiple.remove(option.id)
        }

    }

    /**
     * The hint depends on which limits are set. With only a minimum, or only a maximum, it uses a
     * plural string whose quantity is that limit; for example, a minimum of 1 picks the singular
     * form. With both limits it uses one string holding both numbers. With neither limit the text
     * is null.
     */
    private fun bindLimitsText(question: BlockQuestion) {
        val text =
        when {
            question.minChoices != null && question.maxChoices == null ->
                itemView.context.resources.getQuantityString(R.plurals.multiple_question_min_choices, question.minChoices!!, question.minChoices)
            question.minChoices == null && question.maxChoices != null ->
                itemView.context.resources.getQuantityString(R.plurals.multiple_question_max_choices, question.maxChoices!!, question.maxChoices)
            question.minChoices != null && question.maxChoices != null ->
                itemView.context.getString(R.string.multiple_question_min_choices_and_max_choices, question.minChoices, question.maxChoices)
            else -> {null}
        }
        itemView.findViewById<TextView>(ResourceIds.choicesLimitText).text = text
        // A null text hides the view entirely, so a question without limits keeps no room for the
        // hint.
        itemView.findViewById<TextView>(ResourceIds.choicesLimitText).visibility = if (text == null) View.GONE else View.VISIBLE
    }

}

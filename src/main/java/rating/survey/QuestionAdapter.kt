/*
 * Shows a mutable list of survey questions, using each question's layout resource id as its view
 * type so onCreateViewHolder can inflate it and map it straight to a holder. The adapter owns the
 * list: follow-up questions are inserted right after their parent and removed again when the
 * parent's choice changes. Single- and multiple-choice custom holders receive this adapter and the
 * follow-up listener. getValidationErrors checks the stored responses before they are used.
 */
package rating.survey

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.BlockQuestionType

class QuestionAdapter(private val questions: MutableList<BlockQuestion>, private val listener: OnFollowUpListener? = null) : RecyclerView.Adapter<BaseQuestionViewHolder>() {

    override fun onBindViewHolder(holder: BaseQuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.bind(question)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseQuestionViewHolder {
        // The view type is the layout id itself, so it can be inflated directly.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only layout ids returned by getItemViewType arrive here. Any other id throws.
        return when (viewType) {
            R.layout.item_closed_question -> ClosedQuestionViewHolder(itemView)
            R.layout.item_enps_question -> EnpsQuestionViewHolder(itemView)
            R.layout.item_open_question -> OpenQuestionViewHolder(itemView)
            R.layout.item_closed_custom_question -> ClosedCustomQuestionViewHolder(itemView, listener,this)
            R.layout.item_closed_custom_multiple_question -> ClosedCustomMultipleViewHolder(itemView, listener,this)
            else -> throw RuntimeException("No view holder specified for this layout")
        }
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun getItemViewType(position: Int): Int {
        val question = questions[position]
        // questionType must not be null here. For TYPE_CLOSED_CUSTOM, the multiple flag decides
        // between the checkbox layout and the radio layout.
        return when (question.questionType!!) {
            BlockQuestionType.TYPE_OPEN -> R.layout.item_open_question
            BlockQuestionType.TYPE_CLOSED, BlockQuestionType.TYPE_CLOSED_WITH_VALUE -> R.layout.item_closed_question
            BlockQuestionType.TYPE_CLOSED_CUSTOM -> if (question.multiple) R.layout.item_closed_custom_multiple_question else R.layout.item_closed_custom_question
            BlockQuestionType.TYPE_ENPS -> R.layout.item_enps_question
        }
    }

    fun getValidationErrors(context: Context): List<String> {
        val errors = mutableListOf<String>()
        for (question in questions) {
            // A required question with an invalid response gets only the required error, and its
            // choice limits are not checked.
            if (question.required && !question.questionResponse.valid()) {
                val error = context.getString(R.string.required_question_error, question.title)
                errors.add(error)
            } else if (question.multiple && (question.required || question.questionResponse.contentMultiple.isNotEmpty())) {
                if (question.minChoices != null && question.questionResponse.contentMultiple.size < question.minChoices!!)
                    errors.add(context.resources.getQuantityString(R.plurals.min_choices_question_error, question.minChoices!!, question.title, question.minChoices))
                else if (question.maxChoices != null && question.questionResponse.contentMultiple.size > question.maxChoices!!)
                    errors.add(context.getString(R.string.max_choices_question_error, question.title, question.maxChoices))
            }
        }
        return errors
    }


    fun addFollowUpQuestion(blockQuestion: BlockQuestion) {
        // The follow-up goes right after the question whose id matches its parentQuestionId. If no
        // question matches, indexOfFirst gives -1 and the follow-up is inserted at index 0.
        val parentIndex = questions.indexOfFirst { it.id == blockQuestion.parentQuestionId }
        val insertIndex = parentIndex + 1
        questions.add(insertIndex, blockQuestion)
        notifyItemInserted(insertIndex)
        // Rows from the insertion point onward are rebound, since their positions have shifted.
        notifyItemRangeChanged(insertIndex, questions.size)
    }


    fun removeFollowUpQuestion(question: BlockQuestion) {
        // Only the row directly after the question is examined. It is removed only if it has a
        // parentQuestionId, so a following top-level question stays.
        val removeIndex = questions.indexOf(question) + 1
        val followUp = questions.getOrNull(removeIndex)
        if (followUp?.parentQuestionId != null) {
            questions.removeAt(removeIndex)
            notifyItemRemoved(removeIndex)
            notifyItemRangeChanged(removeIndex, questions.size)
        }
    }


    /**
     * Receives the question and option ids when a chosen single-choice option has a follow-up
     * question.
     */
    interface OnFollowUpListener {
        fun onNextQuestionRequested(questionId: String, optionId: String)
    }

}

/*
 * Flattens survey blocks into one list of header and answer rows when the adapter is built, then
 * serves that list to a RecyclerView. The row kind at a position gives the view type, and the view
 * type picks the layout. Binding calls the matching holder method, so both layouts share one
 * holder class.
 */
package app.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.data.network.models.SurveyBlockAnswers

/**
 * Summary of answered survey blocks: each block's title followed by its questions and answers.
 */
class SurveyBlockAdapter(blocks: Array<out SurveyBlockAnswers>) : RecyclerView.Adapter<SurveyBlockAdapter.RowHolder>() {

    private sealed class Row {
        class Header(val title: String?) : Row()
        class Answer(val response: BlockQuestionResponse) : Row()
    }

    /**
     * Blocks with 2 and 1 answers give Header, Answer, Answer, Header, Answer, so getItemCount is
     * 5. A block with no answers still gets its header. The list is built once, so later changes
     * to the blocks do not show.
     */
    private val rows: List<Row> = blocks.flatMap { block ->
        listOf<Row>(Row.Header(block.blockTitle)) + block.answers.map { Row.Answer(it) }
    }

    override fun getItemViewType(position: Int): Int = if (rows[position] is Row.Header) TYPE_HEADER else TYPE_ANSWER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.item_survey_block_header else R.layout.item_survey_block_answer
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = rows[position]) {
            is Row.Header -> holder.bindHeader(row.title)
            is Row.Answer -> holder.bindAnswer(row.response)
        }
    }

    override fun getItemCount(): Int = rows.size

    class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindHeader(title: String?) {
            // The view is looked up on each bind, since the holder keeps no view fields.
            itemView.findViewById<TextView>(R.id.surveyBlockTitle).text = title
        }

        /**
         * A multiple choice answer lists every selected option.
         */
        fun bindAnswer(response: BlockQuestionResponse) {
            // The question title falls back to the question content when it is null.
            itemView.findViewById<TextView>(R.id.surveyAnswerQuestion).text =
                response.questionTitle ?: response.questionContent
            itemView.findViewById<TextView>(R.id.surveyAnswerContent).text =
                if (response.questionMultiple) response.contentMultiple.joinToString(", ") else response.content
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ANSWER = 1
    }
}

/*
 * Shows one open-text survey question in a list row and copies whatever the user types into that
 * question's response. The text listener is attached once per holder, while bind repoints it at
 * the current question through boundQuestion. Because rows are recycled, that pointer is the only
 * link between the field and a question.
 */
package rating.survey

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.onTextChange
import app.resources3.ResourceIds
import com.google.android.material.textfield.TextInputEditText
import com.welmelio.guudjob.android.models.BlockQuestion
import com.squareup.picasso.Picasso

class OpenQuestionViewHolder(itemView: View) : BaseQuestionViewHolder(itemView) {

    /**
     * Typed text is dropped while this is null, which covers the time before the first bind and
     * the moment the saved text is restored.
     */
    private var boundQuestion: BlockQuestion? = null

    init {
        // Registered once per holder. Each change builds a ResponseTextWatcher for whichever
        // question is bound at that moment.
        itemView.findViewById<TextInputEditText>(ResourceIds.edtOpenQuestionResponse).onTextChange { content: String ->
            boundQuestion?.let { ResponseTextWatcher(it).invoke(content) }
        }
    }

    override fun bind(question: BlockQuestion) {
        itemView.findViewById<TextView>(ResourceIds.txtQuestionTitle).text = question.titleWithRequired
        itemView.findViewById<TextView>(ResourceIds.txtQuestionDescription).text = question.description
        showDescriptionAndImage(question, ResourceIds.txtQuestionDescription, ResourceIds.imgQuestion)
        // With no image, nothing is loaded: a recycled view may keep the previous question's
        // picture, hidden.
        question.image?.let {
            Picasso
                    .with(itemView.context)
                    .load(it.bigUrl)
                    .into(itemView.findViewById<ImageView>(ResourceIds.imgQuestion))
        }
        // Runs last in bind and resets boundQuestion on every call, so a recycled row stops
        // writing into the question from its previous position.
        bindOpenResponse(question)
    }

    private fun bindOpenResponse(question: BlockQuestion) {
        // Fills the field before binding the question to the watcher, so restoring the saved text
        // does not count as a new edit.
        boundQuestion = null
        itemView.findViewById<TextInputEditText>(ResourceIds.edtOpenQuestionResponse).setText(question.questionResponse.content)
        boundQuestion = question
    }

    /**
     * A plain function object, not an Android TextWatcher. It writes the same text into both
     * content and questionContent.
     */
    private class ResponseTextWatcher(private val question: BlockQuestion) : (String) -> Unit {

        override fun invoke(content: String) {
            question.questionResponse.content = content
            question.questionResponse.questionContent = content
        }
    }

}

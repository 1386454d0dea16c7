/*
 * Lists a rating's extra questions, lets the user answer open ones in a dialog and sends the
 * answers through a loader. The answer list is read in onCreate, mirrored into the row adapter,
 * updated by onAnswered and saved in onSaveInstanceState. While the view exists the loader is
 * attached to this fragment and reports back through setSending, onQuestionsSent and onSendFailed.
 * onDestroyView detaches it, so late replies find no screen.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.OpenQuestion
import com.welmelio.guudjob.android.models.Question

/**
 * Extra questions of a rating from arguments "ratingId" and "questions". A tap on a question opens
 * its answer dialog; sending hands every answer to the loader from createAdapter. The host
 * activity must implement Listener.
 */
abstract class QuestionsFragment : Fragment(), AnswerQuestionFragment.AnswerListener {

    interface Listener {
        fun onQuestionsSent()
        fun onQuestionsSkipped()
    }

    protected abstract fun createAdapter(): BaseQuestionsLoader

    /**
     * Built on first use, which is the attach call in onViewCreated, and then kept for the
     * fragment's lifetime.
     */
    private val loader by lazy { createAdapter() }

    private lateinit var questions: ArrayList<Question>

    /**
     * Keeps its own copy of the list, so every change to questions must be followed by
     * setQuestions.
     */
    private val rowsAdapter = QuestionRowsAdapter { onQuestionClicked(it) }

    /**
     * Null when the host does not implement Listener; sent and skipped are then not reported.
     */
    private val listener: Listener?
        get() = activity as? Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Answers given so far survive recreation through the saved state.
        questions = (savedInstanceState ?: requireArguments()).getParcelableArrayList<Question>(ARG_QUESTIONS) ?: arrayListOf()
        // After recreation an answer dialog may still be shown, and its listener is set again
        // here.
        findAnswerDialog()?.setListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_questions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.questionsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rowsAdapter
        }
        rowsAdapter.setQuestions(questions)
        // The loader gets this same list, with every answer given so far.
        view.findViewById<View>(R.id.questionsSend).setOnClickListener { loader.send(questions) }
        view.findViewById<View>(R.id.questionsSkip).setOnClickListener { listener?.onQuestionsSkipped() }
        loader.attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loader.attach(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(ARG_QUESTIONS, questions)
    }

    private fun findAnswerDialog() = childFragmentManager.findFragmentByTag(TAG_ANSWER) as? AnswerQuestionFragment

    private fun onQuestionClicked(question: Question) {
        // Only open questions can be answered, and a second tap while a dialog is up opens
        // nothing.
        if (question is OpenQuestion && findAnswerDialog() == null) {
            AnswerQuestionFragment.newInstance(question).also {
                it.setListener(this)
                it.show(childFragmentManager, TAG_ANSWER)
            }
        }
    }

    /**
     * The answered copy replaces the question with the same id.
     */
    override fun onAnswered(question: OpenQuestion) {
        val index = questions.indexOfFirst { it is OpenQuestion && it.id == question.id }
        // An answer whose id matches no question is not stored, but the dialog still closes.
        if (index >= 0) {
            questions[index] = question
            rowsAdapter.setQuestions(questions)
        }
        findAnswerDialog()?.dismiss()
    }

    fun setSending(sending: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.questionsProgress).visibility = if (sending) View.VISIBLE else View.GONE
        // The disabled button stops a second send until a reply arrives.
        view.findViewById<View>(R.id.questionsSend).isEnabled = !sending
    }

    fun onQuestionsSent() {
        setSending(false)
        listener?.onQuestionsSent()
    }

    fun onSendFailed(message: String) {
        setSending(false)
        // The loader only reaches here while the view exists, so the fragment still has a context.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private class QuestionRowsAdapter(private val onClick: (Question) -> Unit) :
        RecyclerView.Adapter<QuestionRowsAdapter.QuestionHolder>() {

        private var questions: List<Question> = emptyList()

        fun setQuestions(value: List<Question>) {
            questions = value.toList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            QuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false))

        override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
            val question = questions[position]
            // Non-open questions get an empty row, and an empty answer is hidden.
            val open = question as? OpenQuestion
            holder.content.text = open?.content
            holder.answer.text = open?.answer
            holder.answer.visibility = if (open?.answer.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The click listener is reset on each bind, so a reused row reports its current
            // question.
            holder.itemView.setOnClickListener { onClick(question) }
        }

        override fun getItemCount() = questions.size

        class QuestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val content: TextView = itemView.findViewById(R.id.questionContent)
            val answer: TextView = itemView.findViewById(R.id.questionAnswer)
        }
    }

    companion object {
        private const val ARG_QUESTIONS = "questions"
        private const val TAG_ANSWER = "answerQuestion"
    }
}

/*
 * A dialog that shows one open question as the hint of a text field and pre-fills any earlier
 * answer. On submit it hands a new OpenQuestion holding the typed text to a listener. The question
 * travels in the arguments Bundle set by newInstance and is read lazily on first use. The listener
 * is a plain field that is not stored with the arguments, so setListener must be called again
 * after the dialog is recreated. The submit button responds only between onResume and onPause.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.OpenQuestion
import app.resources3.ResourceIds

class AnswerQuestionFragment : DialogFragment()
{
    companion object
    {
        // This is the only path that puts the question into the arguments; a fragment built
        // directly has no arguments, and the lazy read below then throws.
        fun newInstance(question: OpenQuestion): AnswerQuestionFragment
        {
            val arguments = Bundle()
            arguments.putParcelable("question", question)

            val fragment = AnswerQuestionFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    interface AnswerListener
    {
        fun onAnswered(question: OpenQuestion)
    }

    private var listener: AnswerListener? = null

    /**
     * First accessed in onViewCreated, so the arguments from newInstance must already be present
     * by then.
     */
    private val question: OpenQuestion by lazy {
        getArguments()!!.getParcelable("question") as OpenQuestion
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = inflater.inflate(R.layout.fragment_answer_question, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        run {
            val upper: TextInputLayout = requireView().findViewById(ResourceIds.answerInputLayout)
            upper.hint = question.content
        }

        val answer = question.answer
        // A null or empty answer leaves the field blank.
        if (answer != null && answer.isNotEmpty())
        {
            val editText: TextInputEditText = requireView().findViewById(ResourceIds.answerEditText)
            editText.setText(answer)
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    fun setListener(listener: AnswerListener?)
    {
        this.listener = listener
    }

    override fun onResume()
    {
        super.onResume()

        val button: AppCompatButton = requireView().findViewById(ResourceIds.submitButton)
        button.setOnClickListener(::onSubmitClicked)
    }

    override fun onPause()
    {
        super.onPause()

        val button: AppCompatButton = requireView().findViewById(ResourceIds.submitButton)
        button.setOnClickListener(null)
    }

    private fun onSubmitClicked(v: View)
    {
        submitAnswer()
    }

    /**
     * Builds a fresh OpenQuestion instead of changing the one from the arguments. Only id, content
     * and the typed answer are carried over, and the answer is an empty string when the view is
     * already gone.
     */
    private fun submitAnswer()
    {
        val submission = OpenQuestion()
        submission.id = question.id
        submission.content = question.content

        run {
            val editText: TextInputEditText? = view?.findViewById(ResourceIds.answerEditText)
            submission.answer = editText?.text?.toString() ?: ""
        }

        listener?.onAnswered(submission)
    }
}

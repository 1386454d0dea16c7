/*
 * Shows one survey block: its name, description and questions, loaded through
 * SurveyBlockViewModel2 for the survey, block and profile ids in the arguments. The host activity
 * must implement Listener. It is told when loading starts and ends, and whether its button should
 * read finish or next. The activity can then call validateAnswers and getResponses, but both need
 * a successful load first. Any load error shows a toast and finishes the activity.
 */
package app.survey.block

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.observe
import app.extensions.showToast
import app.ui.dialog.ConfirmDialog
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException
import rating.survey.QuestionAdapter
import rating.survey.SurveyBlockViewModel2
import rating.survey.SurveyBlockViewModelFactory

class InternalRecognitionBlockFragment: Fragment() {

    companion object {
        fun newInstance(surveyId: String, blockId: String, profileId: String): InternalRecognitionBlockFragment {
            val fragment = InternalRecognitionBlockFragment()

            val bundle = Bundle()
            bundle.putString("surveyId", surveyId)
            bundle.putString("blockId", blockId)
            bundle.putString("profileId", profileId)

            fragment.arguments = bundle

            return fragment
        }
    }

    private val surveyId: String by lazy { requireArguments().getString("surveyId")!! }
    val blockId: String by lazy { requireArguments().getString("blockId")!! }
    private val profileId: String by lazy { requireArguments().getString("profileId")!! }

    private val viewModel: SurveyBlockViewModel2 by lazy {
        // It is lazy, so it is created on its first access in onCreateView, once the arguments are
        // set. ViewModelProviders scopes it to this fragment.
        ViewModelProviders.of(this, SurveyBlockViewModelFactory(surveyId, blockId, profileId, null)).get(SurveyBlockViewModel2::class.java)
    }

    /**
     * Set only in showQuestions, so calling validateAnswers before a success state throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionsAdapter: QuestionAdapter

    /**
     * Holds the most recently loaded block. It is set on each success state, and getResponses and
     * showBlockInfo read it.
     */
    lateinit var block: SurveyBlock

    /**
     * Activity listener to communicate with current activity
     * */
    private lateinit var listener: Listener

    private fun showQuestions(questions: List<BlockQuestion>) {
        // Each success state builds a new adapter from a mutable copy of the question list.
        questionsAdapter = QuestionAdapter(questions.toMutableList())

        requireView().findViewById<RecyclerView>(R.id.blockQuestions).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.blockQuestions).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.blockQuestions).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.blockQuestions).adapter = questionsAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws a ClassCastException if the host activity does not implement Listener.
        listener = activity as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // retainInstance keeps this instance across configuration changes, together with its lazy
        // view model and the loaded block.
        retainInstance = true

        val view = inflater.inflate(R.layout.fragment_internal_survey_block, container, false)

        // Null states are skipped; every other state goes to handleState.
        viewModel.blockData.observe(this) {
            it?.let { handleState(it) }
        }

        return view
    }

    private fun handleState(state: Resource) {
        when (state) {
            is SuccessResource<*> -> {
                // The success data must be a SurveyBlock with non-null questions, or the cast or
                // the !! throws.
                block = state.data as SurveyBlock
                showBlockInfo()
                showQuestions((state.data as SurveyBlock).questions!!)

                // A null nextBlockId marks the last block, so the button reads finish; otherwise
                // it reads next.
                listener.setButtonLabel(if (block.nextBlockId == null) R.string.common_finish else R.string.common_next)
                listener.setLoading(false)
            }
            is LoadingState -> {
                listener.setLoading(true)
            }
            is ErrorState -> {
                state.exception.printStackTrace()
                // Only a ConnectionException gets the network message. UnknownDataException and
                // every other error get the generic one.
                when (state.exception) {
                    is ConnectionException -> showToast(R.string.popup_text_network_error)
                    is UnknownDataException -> showToast(R.string.popup_text_generic_error)
                    else -> showToast(R.string.popup_text_generic_error)
                }
                // After the toast the host activity is closed, so no error state leaves this
                // fragment on screen.
                requireActivity().finish()
            }
        }
    }

    private fun showBlockInfo() {
        requireView().findViewById<TextView>(R.id.blockName).text = block.name
        requireView().findViewById<TextView>(R.id.blockDescription).text = block.description
    }

    fun validateAnswers(): Boolean {
        // The adapter collects the validation messages. If there are any, they all appear in one
        // dialog, and the method returns true only when the list is empty.
        val errors = questionsAdapter.getValidationErrors(requireContext())
        if (errors.isNotEmpty()) { // exist at least 1 error
            ConfirmDialog(requireContext())
                    .setTitle(R.string.errors_found)
                    .setExtraMessages(errors)
                    .setCloseButton(R.string.popup_main_share_close)
                    .show()
        }

        return errors.isEmpty()
    }

    /**
     * Builds the responses from the loaded block, so this needs a success state before it is
     * called.
     */
    fun getResponses(): List<BlockQuestionResponse> = block.questionResponses()

    /**
     * Implemented by the host activity, which onAttach casts to this interface.
     */
    interface Listener {

        fun setLoading(loading: Boolean)

        fun setButtonLabel(@StringRes label: Int)
    }
}

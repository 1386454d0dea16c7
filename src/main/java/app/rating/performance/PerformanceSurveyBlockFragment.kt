/*
 * Shows one block of a survey as a header and a list of questions, fills in earlier answers, and
 * gives its host the collected answers and their validity. newInstance packs the ids and optional
 * previous answers into arguments. Lazy properties read them back and build SurveyBlockViewModel2
 * through its factory. onCreateView observes the view model's blockData: a success stores the
 * block, fills the header, restores answers on first delivery, builds a QuestionAdapter and sets
 * the next-button text through the host's Listener. Picking an option calls
 * onNextQuestionRequested, which fetches a follow-up question and appends it to the adapter.
 */
package app.rating.performance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.extensions.showToast
import app.extensions.toSpanned
import app.resources3.ResourceIds
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.PushSurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.SurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.UnknownDataException
import rating.survey.QuestionAdapter
import rating.survey.SurveyBlockViewModel2
import rating.survey.SurveyBlockViewModelFactory

class PerformanceSurveyBlockFragment : Fragment(), QuestionAdapter.OnFollowUpListener {
    /**
     * Set in onAttach by casting the host activity, so a host that does not implement Listener
     * makes the cast throw there.
     */
    private lateinit var listener: Listener

    /**
     * Callbacks the fragment drives on its host: setNextButtonText receives a string resource id
     * and showLoading toggles a loading indicator.
     */
    interface Listener {
        fun setNextButtonText(text: Int)
        fun showLoading(flag: Boolean)
    }

    companion object {
        /**
         * Puts all inputs into the arguments Bundle, so they come back with the fragment when the
         * system recreates it; periodId and previousAnswers may be null, and previousAnswers is
         * stored as a Serializable.
         */
        fun newInstance(
            surveyId: String,
            blockId: String,
            profileId: String,
            periodId: String?,
            sendEmailToEmployees: Boolean,
            previousAnswers: PerformanceSurveyBlockAnswers?
        ): PerformanceSurveyBlockFragment {
            return PerformanceSurveyBlockFragment().apply {
                arguments = Bundle().apply {
                    putString("surveyId", surveyId)
                    putString("blockId", blockId)
                    putString("profileId", profileId)
                    putString("periodId", periodId)
                    putSerializable("previousAnswers", previousAnswers)
                    putBoolean("sendEmailToEmployees", sendEmailToEmployees)
                }
            }
        }
    }

    /**
     * Arguments are read lazily on first access; surveyId, blockId and profileId throw through !!
     * if their argument is missing or null.
     */
    private val surveyId by lazy { requireArguments().getString("surveyId")!! }
    private val blockId by lazy { requireArguments().getString("blockId")!! }
    private val profileId by lazy { requireArguments().getString("profileId")!! }
    /**
     * Optional: null when the argument is absent or was stored as null.
     */
    private val periodId by lazy { arguments?.getString("periodId") }
    private val sendEmailToEmployees by lazy { requireArguments().getBoolean("sendEmailToEmployees") }
    /**
     * Null when no earlier answers were passed, in which case restoreAnswers leaves the questions
     * untouched.
     */
    private val previousAnswers: PerformanceSurveyBlockAnswers? by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable("previousAnswers") as PerformanceSurveyBlockAnswers?
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so a stored instance is reused and the
     * factory with these ids is only used when none exists yet.
     */
    private val viewModel: SurveyBlockViewModel2 by lazy {
        ViewModelProvider(
            this,
            SurveyBlockViewModelFactory(surveyId, blockId, profileId, periodId)
        ).get(
            SurveyBlockViewModel2::class.java
        )
    }

    /**
     * Both read null until the block has loaded, because viewModel.block stays null until the
     * first success.
     */
    val nextBlockId get() = viewModel.block?.nextBlockId
    val finishTheSurvey get() = viewModel.block?.finishTheSurvey

    /**
     * Packs the block's id, current question responses and name for the host to keep and later
     * pass back as previousAnswers; throws through !! if called before the block has loaded.
     */
    fun buildPreviousAnswers() =
        PerformanceSurveyBlockAnswers(
            viewModel.block!!.id,
            viewModel.block!!.questionResponses(),
            viewModel.block!!.name
        )

    private lateinit var questionsAdapter: QuestionAdapter

    /**
     * Id of the question whose option last asked for a follow-up; onQuestionsState stamps it on
     * the arriving question as its parent.
     */
    private var parentQuestionId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = activity as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        val view = inflater.inflate(R.layout.fragment_internal_survey_block, container, false)

        // Observed with viewLifecycleOwner, so every new view subscribes again and LiveData hands
        // it the last value; onSurveyBlockState therefore has to tell a redelivered block from a
        // new one.
        viewModel.blockData.observe(viewLifecycleOwner) { responseResource ->
            if (responseResource != null) {
                onSurveyBlockState(responseResource)
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * On success the follow-up question is linked to parentQuestionId and appended to the adapter;
     * on error loading is only hidden and the stack trace printed, leaving the list unchanged.
     */
    private fun onQuestionsState(state: Resource) {
        when {
            state is SuccessResource<*> -> {
                val question = state.data as BlockQuestion
                question.parentQuestionId = parentQuestionId
                questionsAdapter.addFollowUpQuestion(question)
                listener.showLoading(false)
            }
            state is LoadingState -> listener.showLoading(true)
            state is ErrorState -> {
                listener.showLoading(false)
                state.exception.printStackTrace()
            }
        }
    }

    /**
     * On success a block identical (===) to the stored one is a redelivery to a new view, so saved
     * answers are not written again over newer edits, while header and list are rebuilt for the
     * current view. On error a toast is chosen by exception type and the host activity is
     * finished.
     */
    private fun onSurveyBlockState(state: Resource) = when {
        state is SuccessResource<*> -> {
            // Computed before the next line overwrites viewModel.block, otherwise every delivery
            // would look like a redelivery.
            val redelivered = viewModel.block === state.data
            viewModel.block = state.data as SurveyBlock
            showBlockHeader()
            // On a first delivery, saved answers are written into the question responses before the
            // adapter is built, so the adapter starts out showing the restored content.
            if (!redelivered) restoreAnswers((state.data as SurveyBlock).questions!!)
            setupQuestions((state.data as SurveyBlock).questions!!)
            updateNextButton(viewModel.block!!)
            listener.showLoading(false)
        }
        state is LoadingState -> listener.showLoading(true)
        state is ErrorState -> {
            state.exception.printStackTrace()
            // Both already-answered exceptions share one message; UnknownDataException and any
            // other exception get the generic error message.
            when (state.exception) {
                is SurveyAlreadyAnsweredException -> showToast(R.string.survey_already_answered_error)
                is PushSurveyAlreadyAnsweredException -> showToast(R.string.survey_already_answered_error)
                is ConnectionException -> showToast(R.string.popup_text_network_error)
                is UnknownDataException -> showToast(R.string.popup_text_generic_error)
                else -> showToast(R.string.popup_text_generic_error)
            }
            // Every error ends with the host activity closing after the toast.
            requireActivity().finish()
        }
        else -> {
        }
    }

    /**
     * For example, finishTheSurvey true with sendEmailToEmployees true gives
     * common_send_mail_and_finish, with it false gives common_finish, and finishTheSurvey false
     * gives common_next whatever sendEmailToEmployees is.
     */
    private fun updateNextButton(block: SurveyBlock) =
        listener.setNextButtonText(
            if (block.finishTheSurvey) {
                if (sendEmailToEmployees) R.string.common_send_mail_and_finish else R.string.common_finish
            } else {
                R.string.common_next
            }
        )

    /**
     * Matches saved answers to questions by questionId and copies content and questionContent into
     * the question's response. Questions without a match keep their response, saved answers
     * matching no question are ignored, and with duplicate ids the first saved answer wins.
     */
    private fun restoreAnswers(questions: List<BlockQuestion>) {
        previousAnswers?.let { previousAnswers ->
            questions.forEach { question ->
                val previousAnswer = previousAnswers.answers.firstOrNull { previousQuestion ->
                    previousQuestion.questionId == question.id
                }
                previousAnswer?.let { answer ->
                    question.questionResponse.content = answer.content
                    question.questionResponse.questionContent = answer.questionContent
                }
            }
        }
    }

    private fun showBlockHeader() {
        // An empty description hides the description text, while the header layout is made visible
        // either way.
        if (viewModel.block!!.description.isEmpty()) {
            requireView().findViewById<TextView>(ResourceIds.blockDescriptionText).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(ResourceIds.blockHeaderLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ResourceIds.blockNameText).text = viewModel.block!!.name
        requireView().findViewById<TextView>(ResourceIds.blockDescriptionText).text = viewModel.block!!.description.toSpanned()
    }

    /**
     * Builds a new adapter over the block's own question list on every call, with this fragment as
     * the follow-up listener.
     */
    private fun setupQuestions(questions: MutableList<BlockQuestion>) {
        questionsAdapter = QuestionAdapter(questions, this)

        requireView().findViewById<RecyclerView>(ResourceIds.questionsList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(ResourceIds.questionsList).isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(ResourceIds.questionsList).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(ResourceIds.questionsList).adapter = questionsAdapter
    }

    /**
     * Called by the adapter when an option is chosen. parentQuestionId is recorded before the
     * request so the returned question can be linked to it. responseData is read only after
     * answerQuestion has run, and if it is still null nothing is observed.
     */
    override fun onNextQuestionRequested(questionId: String, optionId: String) {
        parentQuestionId = questionId
        viewModel.answerQuestion(questionId, optionId)
        viewModel.responseData?.observe(viewLifecycleOwner) { responseResource ->
            if (responseResource != null) {
                onQuestionsState(responseResource)
            }
        }
    }


    /**
     * Returns true when the adapter reports no errors; otherwise lists the errors in a dialog and
     * returns false. Needs setupQuestions to have run, since questionsAdapter is lateinit.
     */
    fun validateAnswers() = questionsAdapter
        .getValidationErrors(requireContext())
        .also { errors ->
            if (errors.isNotEmpty()) {
                MaterialDialog(requireContext())
                    .title(R.string.errors_found)
                    .listItems(items = errors)
                    .positiveButton(R.string.popup_main_share_close)
                    .show()
            }
        }.isEmpty()
}

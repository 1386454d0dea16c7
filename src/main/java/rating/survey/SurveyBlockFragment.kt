/*
 * Shows one survey block as a header plus a question list, for an activity that must implement
 * Listener. Ids and any earlier answers come from the arguments written by newInstance.
 * SurveyBlockViewModel2 supplies blockData, and applyState handles each state: on success it
 * stores the block, fills the header, merges earlier answers into the questions and builds a
 * QuestionAdapter; on error it shows a toast and closes the activity. The activity reads the
 * result through validateAnswers, buildAnswers and getNextBlockId, and the last two need the block
 * to have loaded.
 */
package rating.survey

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.UnknownDataException

class SurveyBlockFragment : Fragment() {

    companion object {

        /**
         * Stores each value under the key that the lazy properties below read back;
         * previousAnswers may be null and is then read back as null.
         */
        fun newInstance(surveyId: String, blockId: String, profileId: String,
                        previousAnswers: InternalSurveyBlockAnswers?): SurveyBlockFragment {
            val fragment = SurveyBlockFragment()
            val args = Bundle().apply {
                putString("surveyId", surveyId)
                putString("blockId", blockId)
                putString("profileId", profileId)
                putSerializable("previousAnswers", previousAnswers)
            }
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Assigned only in setupQuestions, after a successful load; validateAnswers checks
     * isInitialized before using it.
     */
    private lateinit var questionsAdapter: QuestionAdapter
    /**
     * Set in onAttach by casting the activity, so an activity that does not implement Listener
     * makes that cast throw ClassCastException.
     */
    private lateinit var listener: Listener

    interface Listener {
        fun setButtonText(res: Int)
        fun setButtonEnabled(enabled: Boolean)
    }

    /**
     * Like the other argument properties, this throws when the arguments or the key are missing,
     * through requireArguments or the non-null assertion.
     */
    private val surveyId: String by lazy {
        requireArguments().getString("surveyId")!!
    }

    private val blockId: String by lazy {
        requireArguments().getString("blockId")!!
    }

    /**
     * On first access it reads surveyId, blockId and profileId, so the arguments must already be
     * set; ViewModelProviders returns the same instance for this fragment on later calls.
     */
    private val viewModel: SurveyBlockViewModel2 by lazy {
        ViewModelProviders.of(this, SurveyBlockViewModelFactory(
            surveyId,
            blockId,
            profileId,
            null
        )).get(SurveyBlockViewModel2::class.java)
    }

    private val profileId: String by lazy {
        requireArguments().getString("profileId")!!
    }

    private val previousAnswers: InternalSurveyBlockAnswers? by lazy {
        requireArguments().getSerializable("previousAnswers") as InternalSurveyBlockAnswers?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = activity as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps this fragment object, with its lazy fields and adapter, across configuration
        // changes, while the view is still inflated again each time.
        retainInstance = true
        val rootView = inflater.inflate(R.layout.fragment_internal_survey_block, container, false)

        // Observes with the view's lifecycle, so a rebuilt view replaces the earlier observer.
        viewModel.blockData.observe(viewLifecycleOwner) {
            // Null deliveries are skipped.
            it?.run {
                applyState(it)
            }
        }

        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindBlockHeader() {
        // Needs viewModel.block to be set, which applyState does just before calling this.
        view!!.findViewById<TextView>(R.id.tv_title).text = viewModel.block!!.name
        view!!.findViewById<TextView>(R.id.tv_subtitle).text = viewModel.block!!.description
    }

    /**
     * Null while the block has not loaded, and also when the loaded block has no next id.
     */
    fun getNextBlockId(): String? {
        return viewModel.block?.nextBlockId
    }

    private fun setupQuestions(questions: MutableList<BlockQuestion>) {
        questionsAdapter = QuestionAdapter(questions)

        view!!.findViewById<RecyclerView>(R.id.rv_questionList).apply {
            layoutManager = LinearLayoutManager(this@SurveyBlockFragment.context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@SurveyBlockFragment.context, DividerItemDecoration.VERTICAL))
            isNestedScrollingEnabled = false
            adapter = questionsAdapter
        }
    }

    /**
     * For each question, copies the content of the first earlier answer whose questionId equals
     * the question's id; questions with no match keep their content. Example: earlier answers for
     * q1 and q3 with questions q1, q2, q3 update q1 and q3 only.
     */
    private fun mergePreviousAnswers(questions: List<BlockQuestion>) {
        if (previousAnswers == null) {
            return
        }

        for (question in questions) {
            val answer = previousAnswers!!.answers.find { it.questionId == question.id }
            if (answer != null) {
                question.questionResponse.content = answer.content
            }
        }
    }

    private fun applyState(state: Resource) {
        if (state is SuccessResource<*>) {

            //apply the survey block to the viewmodel
            val redelivered = viewModel.block === state.data
            viewModel.block = state.data as SurveyBlock

            bindBlockHeader()

            // On a first delivery, merging happens before the adapter is built so the first bind
            // already shows earlier answers; a rebuilt view keeps later edits.
            if (!redelivered) mergePreviousAnswers((state.data as SurveyBlock).questions!!)

            // Every success delivery builds a new adapter over the block's question list and adds
            // one more divider decoration to the newly inflated RecyclerView.
            setupQuestions((state.data as SurveyBlock).questions!!)

            // A block flagged finishTheSurvey shows the send-and-finish label; any other block
            // shows the next label.
            listener.setButtonText(
                if (viewModel.block!!.finishTheSurvey) R.string.common_send_mail_and_finish
                else R.string.common_next)
            listener.setButtonEnabled(false)

        } else if (state is LoadingState) {
            listener.setButtonEnabled(true)
        } else if (state is ErrorState) {
            // Every error prints its stack trace and shows a toast, the network message for
            // ConnectionException and the generic message otherwise, then closes the hosting
            // activity.
            state.exception.printStackTrace()

            if (state.exception is ConnectionException) {
                showToast(R.string.popup_text_network_error)
            } else if (state.exception is UnknownDataException) {
                showToast(R.string.popup_text_generic_error)
            } else {
                showToast(R.string.popup_text_generic_error)
            }

            requireActivity().finish()
        }
    }

    /**
     * Throws NullPointerException if called before the block has loaded; the result holds the
     * block's id, its question responses and its name.
     */
    fun buildAnswers() : InternalSurveyBlockAnswers {
        return InternalSurveyBlockAnswers(
            viewModel.block!!.id, viewModel.block!!.questionResponses(), viewModel.block!!.name)
    }

    /**
     * Shows every error in a single dialog and returns true only when the list is empty; returns
     * false while the block's questions have not loaded yet.
     */
    fun validateAnswers(): Boolean {
        if (!::questionsAdapter.isInitialized) return false
        val errors = questionsAdapter.getValidationErrors(requireContext())
        if (errors.isNotEmpty()) {
            val dialog = MaterialDialog(requireContext())
            dialog.title(R.string.errors_found)
            dialog.listItems(items = errors)
            dialog.negativeButton(R.string.popup_main_share_close)
            dialog.show()
        }

        return errors.isEmpty()
    }
}

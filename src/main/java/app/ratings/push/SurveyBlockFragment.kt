/*
 * Shows one survey block's questions, fed by the view model's blockData LiveData, and reports the
 * submit label, loading state and anonymous message to the host activity through Listener. When a
 * block arrives, the header is bound, earlier answers are copied in on first delivery only, and a
 * fresh QuestionAdapter is built. Choosing an option makes the adapter call
 * onNextQuestionRequested, which records the question id and observes the view model's
 * responseData. Each successful response is added as a follow-up question tagged with that parent
 * id. The host reads the result through validateAnswers, finishTheSurvey and buildAnswers, and
 * every view lookup goes through a cache that is emptied when the view is destroyed.
 */
package app.ratings.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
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
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestion
import com.welmelio.guudjob.android.models.SurveyBlock
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.repository.ConnectionException
import com.welmelio.guudjob.data.repository.PushSurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.SurveyAlreadyAnsweredException
import com.welmelio.guudjob.data.repository.UnknownDataException
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import rating.survey.QuestionAdapter
import rating.survey.SurveyBlockViewModel2
import rating.survey.SurveyBlockViewModelFactory

class SurveyBlockFragment : Fragment(), QuestionAdapter.OnFollowUpListener {

    /**
     * Read lazily from the arguments set by newInstance; the !! throws on first access if the
     * fragment was created without this key.
     */
    private val surveyId: String by lazy {
        requireArguments().getString("surveyId")!!
    }
    private val blockId: String by lazy {
        requireArguments().getString("blockId")!!
    }

    /**
     * getBoolean yields false when the key is absent.
     */
    private val sendEmailToEmployees: Boolean by lazy {
        requireArguments().getBoolean("sendEmailToEmployees")
    }
    /**
     * Stays null when newInstance was given no previous answers, since casting null to a nullable
     * type keeps it null.
     */
    private val previousAnswers: PerformanceSurveyBlockAnswers? by lazy {
        requireArguments().getSerializable("previousAnswers") as PerformanceSurveyBlockAnswers?
    }

    private lateinit var questionsAdapter: QuestionAdapter
    private lateinit var listener: Listener
    /**
     * Built on first access with the ids from the arguments, so it must not be touched before
     * arguments are set; isPushSurvey is always true here.
     */
    private val viewModel: SurveyBlockViewModel2 by lazy {
        ViewModelProviders.of(this,
                SurveyBlockViewModelFactory(surveyId, blockId, isPushSurvey = true)).get(SurveyBlockViewModel2::class.java)
    }
    /**
     * Id of the question whose option last asked for a follow-up; the next successful follow-up
     * records it as its parentQuestionId.
     */
    private var currentQuestionId: String? = null
    /**
     * Maps view ids to views of the current view hierarchy; onDestroyView clears it so views from
     * a destroyed hierarchy are not handed back.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object Factory {
        // The bundle keys must match the ones the lazy properties read.
        fun newInstance(surveyId: String, blockId: String,
                        sendEmailToEmployees: Boolean,
                        previousAnswers: PerformanceSurveyBlockAnswers?): SurveyBlockFragment {
            return SurveyBlockFragment().apply {
                arguments = Bundle().apply {
                    putString("surveyId", surveyId)
                    putString("blockId", blockId)
                    putSerializable("previousAnswers", previousAnswers)
                    putBoolean("sendEmailToEmployees", sendEmailToEmployees)
                }
            }
        }

    }

    interface Listener {
        fun setSubmitText(textRes: Int)

        fun setLoading(loading: Boolean)

        fun setAnonymousMessage(message: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement Listener.
        listener = activity as Listener
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Keeps this fragment instance across configuration changes.
        this.setRetainInstance(true)
        val view = inflater.inflate(R.layout.fragment_internal_survey_block, container, false)
        // Bound to the view's lifecycle, so each new view observes again and LiveData hands it the
        // latest value; applyBlockState detects that redelivery.
        viewModel.blockData.observe(viewLifecycleOwner, Observer(::onBlockStateChanged))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onBlockStateChanged(se: Resource?) {
        if (se != null) {
            applyBlockState(se)
        }
    }


    private fun applyBlockState(se: Resource) {
        when (se) {
            is SuccessResource<*> -> {
                // Identity check: if the view model already holds this exact object, the value is
                // a redelivery, for example to a recreated view.
                val redelivered = viewModel.block === se.data
                viewModel.block = se.data as SurveyBlock
                bindBlockHeader()
                // On a first delivery, previous answers are copied into the questions before the
                // adapter is built, so they show on first bind; a rebuilt view keeps later edits.
                if (!redelivered) restoreAnswers((se.data as SurveyBlock).questions!!)
                // The adapter is rebuilt on every success, redeliveries included, because a
                // recreated view has an empty list.
                setupQuestions((se.data as SurveyBlock).questions!!)
                updateButtonLabel(viewModel.block!!)
                listener.setLoading(false)
            }
            is LoadingState -> {
                listener.setLoading(true)
            }
            is ErrorState -> {
                // Every error type shows a toast and then closes the activity; both
                // already-answered exceptions share one message, and unknown data falls to the
                // generic message like any other exception.
                se.exception.printStackTrace()
                when (se.exception) {
                    is SurveyAlreadyAnsweredException -> {
                        showToast(R.string.survey_already_answered_error)
                    }
                    is PushSurveyAlreadyAnsweredException -> {
                        showToast(R.string.survey_already_answered_error)
                    }
                    is ConnectionException -> {
                        showToast(R.string.popup_text_network_error)
                    }
                    is UnknownDataException -> {
                        showToast(R.string.popup_text_generic_error)
                    }
                    else -> {
                        showToast(R.string.popup_text_generic_error)
                    }
                }
                requireActivity().finish()
            }
        }
    }

    /**
     * For example, finishTheSurvey true with sendEmailToEmployees false gives common_finish;
     * finishTheSurvey false gives common_next whatever the email flag is.
     */
    private fun updateButtonLabel(it: SurveyBlock) {
        listener.setSubmitText(if (it.finishTheSurvey) {
            if (sendEmailToEmployees) {
                R.string.common_send_mail_and_finish
            } else {
                R.string.common_finish
            }
        } else R.string.common_next)
    }

    /**
     * Does nothing when no previous answers were passed. For each question, only the first stored
     * answer with a matching questionId is copied; questions with no match keep their current
     * response.
     */
    private fun restoreAnswers(questions: List<BlockQuestion>) {
        previousAnswers?.run {
            questions.forEach({
                val answer = this.answers.firstOrNull({ answer -> answer.questionId == it.id })
                if (answer != null) {
                    it.questionResponse.content = answer.content
                    it.questionResponse.questionContent = answer.questionContent
                }
            })
        }
    }

    private fun bindBlockHeader() {
        // Empty description or name hides its view here; the header layout is always made visible.
        if (viewModel.block!!.description.isEmpty()) {
            (findViewCached(ResourceIds.blockDescription) as TextView).visibility = View.GONE
        }
        (findViewCached(ResourceIds.blockHeaderLayout) as LinearLayout).visibility = View.VISIBLE
        (findViewCached(ResourceIds.blockName) as TextView).text = viewModel.block!!.name
        if (viewModel.block!!.name.isEmpty()) {
            (findViewCached(ResourceIds.blockName) as TextView).visibility = View.GONE
        }
        (findViewCached(ResourceIds.blockDescription) as TextView).text = viewModel.block!!.description.toSpanned()

        // May pass null when the block has no anonymous message.
        listener.setAnonymousMessage(viewModel.block!!.anonymousMessage)
    }

    /**
     * Builds a new adapter over the block's own question list, replacing any earlier adapter
     * field.
     */
    private fun setupQuestions(questions: MutableList<BlockQuestion>) {
        questionsAdapter = QuestionAdapter(questions, this)
        (findViewCached(ResourceIds.questionsList) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@SurveyBlockFragment.context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(this@SurveyBlockFragment.context, DividerItemDecoration.VERTICAL))
            adapter = questionsAdapter
        }
    }

    /**
     * Null values from the LiveData are ignored.
     */
    private fun onQuestionsStateChanged(lastResponse: Resource?) {
        if (lastResponse != null) {
            onQuestionStateChanged(lastResponse)
        }
    }

    /**
     * On success the follow-up is linked to currentQuestionId and appended by the adapter; on
     * error loading is switched off and the trace printed, with no toast and without closing the
     * activity.
     */
    private fun onQuestionStateChanged(resource: Resource) {
        when (resource) {
            is SuccessResource<*> -> {
                val question = resource.data as BlockQuestion
                question.run {
                    parentQuestionId = currentQuestionId
                }
                questionsAdapter.addFollowUpQuestion(question)
                listener.setLoading(false)
            }
            is LoadingState -> {
                listener.setLoading(true)
            }
            is ErrorState -> {
                listener.setLoading(false)
                resource.exception.printStackTrace()
            }
        }

    }

    /**
     * Shows every validation error in a single dialog and returns true only when there are none.
     */
    fun validateAnswers(): Boolean {
        val errors = questionsAdapter.getValidationErrors(this.requireContext())
        if (errors.isNotEmpty()) {
            val dialog = MaterialDialog(this.requireContext())
            dialog.title(R.string.errors_found)
            dialog.listItems(items = errors)
            dialog.positiveButton(R.string.popup_main_share_close)
            dialog.show()
        }
        return errors.isEmpty()
    }

    override fun onNextQuestionRequested(questionId: String, optionId: String) {
        // Stored before the request so the later success can be tied back to this question.
        currentQuestionId = questionId
        viewModel.answerQuestion(questionId, optionId)
        (viewModel.responseData)?.observe(viewLifecycleOwner, Observer(::onQuestionsStateChanged))
    }


    /**
     * Null until a block has been delivered.
     */
    fun finishTheSurvey(): Boolean? {
        return viewModel.block?.finishTheSurvey
    }

    /**
     * Needs a delivered block, otherwise the !! throws; it packs the block id, its current
     * question responses and its name.
     */
    fun buildAnswers(): PerformanceSurveyBlockAnswers {
        return PerformanceSurveyBlockAnswers(viewModel.block!!.id,
                viewModel.block!!.questionResponses(), viewModel.block!!.name)
    }


    /**
     * Returns the view with the given id, caching each lookup; null while the fragment has no view.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // A failed lookup returns null without caching, so a later call tries again once the
            // view exists.
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    /**
     * Called from onDestroyView, so the next view starts with an empty cache.
     */
    fun clearViewCache() {
        viewCache.clear()
    }
}

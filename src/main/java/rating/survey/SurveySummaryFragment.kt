/*
 * Shows a summary of the collected block answers, headed by the name and avatar of the user the
 * survey is about. The answers arrive as an array in the arguments and are listed by
 * SurveyBlockAdapter; the user id is given to UserDetailPresenter2, whose showUserDetail callback
 * fills the header. The other UserDetailView callbacks leave the screen unchanged. The next button
 * only forwards to the activity's Listener, so the activity decides what follows.
 */
package rating.survey

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.survey.SurveyBlockAdapter
import app.avatar.AvatarItem
import app.userdetail.UserDetailPresenter2
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers
import com.welmelio.guudjob.userinterface.views.AvatarView
import ui.presenter.Presenter
import ui.presenter.PresenterFragment
import app.userdetail.UserDetailView

class SurveySummaryFragment : PresenterFragment(), UserDetailView {
    companion object {

        /**
         * The set is stored as an array, so the set's iteration order becomes the order of the
         * summary list.
         */
        fun newInstance(answers: Set<InternalSurveyBlockAnswers>, userId: String)
            : SurveySummaryFragment{

            val args = Bundle()
            args.putSerializable("answers_list", answers.toTypedArray())
            args.putString("user_id", userId)

            val fragment = SurveySummaryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var listener: Listener

    /**
     * Reads back the array written by newInstance; the cast is unchecked, so any other value under
     * this key fails when an element is used.
     */
    private val answersArray: Array<InternalSurveyBlockAnswers> by lazy {
        arguments!!.getSerializable("answers_list") as Array<InternalSurveyBlockAnswers>
    }

    private val userId: String by lazy {
        arguments!!.getString("user_id")!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails with a RuntimeException during attach when the activity does not implement
        // Listener.
        if (activity !is Listener) {
            throw RuntimeException(
                    "must implement InternalSurveyQuestionsSummaryFragment.Listener")
        }

        listener = activity as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_internal_survey_questions_summary, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Reads userId from the arguments, so arguments must be set before the presenter is created.
     */
    override fun createPresenter(): Presenter {
        return UserDetailPresenter2(userId)
    }

    private fun setupRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.rv_questionAnswers).run {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            adapter = summaryAdapter
        }
    }


    /**
     * Runs after onCreateView, so the view!! calls in setupRecyclerView and bindListeners find an
     * inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()
        bindListeners()
    }

    private fun bindListeners() {
        view!!.findViewById<AppCompatButton>(R.id.bt_next).setOnClickListener {
            listener.onNextClicked()
        }
    }

    /**
     * Created the first time setupRecyclerView reads it, from the answers array in the arguments.
     */
    private val summaryAdapter: SurveyBlockAdapter by lazy { SurveyBlockAdapter(answersArray) }

    /**
     * This screen ignores these UserDetailView callbacks; only showUserDetail changes the view.
     */
    override fun showInternalSurvey() {

    }

    override fun showMessage(message: String?) {

    }

    override fun showActionChooser() {

    }

    override fun showRegularRating() {

    }

    override fun showInternalRating() {

    }

    override fun showAcknowledgement() {

    }

    override fun showPerformance() {

    }

    override fun refresh() {

    }

    override fun showUserDetail(user: User, configuration: UserDetailConfiguration) {
        val summaryText = getString(R.string.performance_survey_summary_header, user.fullName)

        val spannableSummaryText = SpannableString(summaryText)
        // Bolds the last fullName.length characters, which matches the name only when the
        // formatted header ends with it: a 20-character header ending in a 7-character name is
        // bold from 13 to 20.
        spannableSummaryText.setSpan(StyleSpan(Typeface.BOLD),
                spannableSummaryText.length - user.fullName.length, spannableSummaryText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Needs the fragment's view to exist when the presenter delivers the user, since view!!
        // throws otherwise.
        view!!.findViewById<TextView>(R.id.tv_surveyHeader).text = spannableSummaryText
        view!!.findViewById<AvatarView>(R.id.av_performance_avatar)
                .item = AvatarItem(user.fullName, user.thumbnailUrl)
    }

    interface Listener {
        fun onNextClicked()
    }
}

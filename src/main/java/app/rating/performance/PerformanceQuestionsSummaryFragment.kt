/*
 * Shows a performance survey's answers as a read-only list under a header that names the rated
 * user, with a next button that hands control back to the host activity. The answers and the user
 * id travel in the argument bundle. The answers feed a SurveyBlockAdapter, and the user id feeds a
 * UserDetailPresenter2 whose showUserDetail callback fills the header and avatar. Views are looked
 * up through a cache that is emptied when the view is destroyed. The host activity must implement
 * Listener, and the other view callbacks do nothing.
 */
package app.rating.performance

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
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.data.network.models.SurveyBlockAnswers
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.avatar.AvatarItem
import app.resources3.ResourceIds
import app.survey.SurveyBlockAdapter
import app.userdetail.UserDetailPresenter2
import app.userdetail.UserDetailView
import ui.presenter.Presenter
import ui.presenter.PresenterFragment

class PerformanceQuestionsSummaryFragment : PresenterFragment(), UserDetailView {
    companion object {
        fun newInstance(answers: Set<PerformanceSurveyBlockAnswers>, userId: String) =
            PerformanceQuestionsSummaryFragment().apply {
                arguments = Bundle().apply {
                    // The Set is stored as an array so it can go into the bundle as Serializable,
                    // and the answers property casts it back to an array.
                    putSerializable(ARGUMENT_ANSWERS_LIST, answers.toTypedArray())
                    putString(ARGUMENT_USER_ID, userId)
                }
            }

        private const val ARGUMENT_ANSWERS_LIST = "answers_list"
        private const val ARGUMENT_USER_ID = "user_id"
    }

    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws.
     */
    private lateinit var listener: Listener

    interface Listener {
        fun onNextClicked()
    }

    private val answers: Array<PerformanceSurveyBlockAnswers> by lazy {
        arguments!!.getSerializable(ARGUMENT_ANSWERS_LIST) as Array<PerformanceSurveyBlockAnswers>
    }
    private val userId: String by lazy { arguments!!.getString(ARGUMENT_USER_ID)!! }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host doesn't implement Listener, so a later click never
        // reaches an uninitialised listener.
        if (activity !is Listener) {
            throw RuntimeException("must implement PerformanceQuestionsSummaryFragment.Listener")
        }
        listener = activity as Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_performance_questions_summary, container, false)

    /**
     * Setup happens here because findCachedView goes through getView(), which is null until
     * onCreateView has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecycler()
        setupButton()
    }

    private fun setupButton() {
        (findCachedView(ResourceIds.nextButton) as AppCompatButton).setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSubmitClick(view: View) {
        listener.onNextClicked()
    }

    /**
     * Lazy, so one adapter instance is kept across view recreation and is reattached by
     * setupRecycler.
     */
    private val adapter by lazy { SurveyBlockAdapter(answers as Array<SurveyBlockAnswers>) }

    private fun setupRecycler() {
        val recycler = findCachedView(ResourceIds.recyclerView) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(activity)
        // With nested scrolling off, the list scrolls together with its parent layout instead of
        // on its own.
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = adapter
    }

    /**
     * Maps view ids to views of the current layout. It must be cleared when the view is destroyed,
     * or it would return views from a discarded layout.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun clearViews() {
        viewCache.clear()
    }

    // Finds a view of the fragment's layout once and keeps it until the view is destroyed.
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // If there is no view yet or the id is absent, the method returns null without caching
            // anything, so a later call searches again.
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    override fun createPresenter(): Presenter {
        return UserDetailPresenter2(userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after super, so the next view gets fresh lookups.
        clearViews()
    }

    override fun refresh() {}

    override fun showActionChooser() {}
    override fun showAcknowledgement() {}
    override fun showRegularRating() {}
    override fun showPerformance() {}
    override fun showInternalRating() {}
    override fun showInternalSurvey() {}

    override fun showMessage(message: String?) {}

    override fun showUserDetail(user: User, configuration: UserDetailConfiguration) {
        val summaryHeader = getString(R.string.performance_survey_summary_header, user.fullName)
        val spannable = SpannableString(summaryHeader)
        // The span covers the last fullName.length characters, so the name is bolded only when the
        // format string puts it at the end. For example, a 20-character header with a 5-character
        // name bolds indices 15 to 20.
        spannable.setSpan(StyleSpan(Typeface.BOLD), spannable.length - user.fullName.length, spannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        (findCachedView(ResourceIds.headerText) as TextView).text = spannable
        (findCachedView(ResourceIds.avatar) as AvatarView).item = AvatarItem(user.fullName, user.thumbnailUrl)
    }
}

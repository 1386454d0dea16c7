/*
 * Shows the current user's pending performance surveys as a paged, searchable list, and opens the
 * matching screen when a survey is picked. A view model keyed on the user id holds the list,
 * pagination, search query and load state as LiveData. The fragment only observes these and
 * renders the list and a loading overlay. Scrolling to the end, pulling to refresh, submitting or
 * clearing a search, and returning with request code 1 all lead back to loadNextPage.
 */
package app.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey
import com.welmelio.guudjob.userinterface.agileFeedback.AgileFeedbackToDoListActivity
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import app.changejob.UserViewModelFactory
import app.extensions.showToast
import app.profiles.CompanyProfile
import app.resources3.ResourceIds
import app.session.SessionManager
import app.extensions.hideKeyboard
import app.extensions.isLastItemVisible
import app.viewmodel.PendingSurveysViewModel
import timeline.PerformanceSurveyAdapter

class PendingFeedbackFragment : Fragment(), PerformanceSurveyAdapter.OnSurveySelectedListener {

    companion object {
        fun newInstance(): PendingFeedbackFragment = PendingFeedbackFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Built on first use, which needs a context, so it must not be read before the fragment is
     * attached; the factory passes the current user id and the model is scoped to this fragment.
     */
    private val viewModel: PendingSurveysViewModel by lazy {
        val userId = SessionManager.getInstance().getCurrentUserId(requireContext())
        ViewModelProvider(this, UserViewModelFactory(userId))[PendingSurveysViewModel::class.java]
    }

    /**
     * Takes the view model's current list as its starting items, so surveys must already hold a
     * non-null list when setupRecyclerView first reads this, or the !! throws.
     */
    private val adapter: PerformanceSurveyAdapter by lazy {
        PerformanceSurveyAdapter(viewModel.surveys.value!!, this)
    }

    /**
     * Requests another page whenever a scroll leaves the last row visible and the pagination
     * reports a next page; with no pagination or no next page, scrolling loads nothing.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.isLastItemVisible()) {
                if (viewModel.pagination.value?.nextPage != null) {
                    viewModel.loadNextPage()
                }
            }
        }
    }

    /**
     * Id of the first entry in pendingSurveysData; it stays null until that data arrives, or when
     * that list is empty.
     */
    private var selfEvaluationId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_performance_survey_responses_list, container, false)
    }

    /**
     * Views are wired first so the adapter and listeners exist before the observers below deliver
     * surveys and load states.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupViews()

        viewModel.surveys.observe(viewLifecycleOwner) {
            showSurveys(it)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleStatus(state)
        }
        viewModel.pendingSurveysData.observe(viewLifecycleOwner) { surveys ->
            updateSelfEvaluationId(surveys)
        }
    }

    private fun updateSelfEvaluationId(surveys: List<CompanyProfile>?) {
        selfEvaluationId = surveys?.firstOrNull()?.id
    }

    override fun onPause() {
        super.onPause()
        setLoading(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            resetAndReload()
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A self-evaluation opens only once selfEvaluationId is known and is otherwise ignored; an
     * evaluation opens the to-do list by id and name; any other survey does nothing.
     */
    override fun onSurveySelected(performanceSurvey: PendingPerformanceSurvey) {
        if (performanceSurvey.isSelfEvaluation() && selfEvaluationId != null)
            PerformanceSurveyActivity.startForSurvey(this, selfEvaluationId!!, performanceSurvey.id, 31)
        else if (performanceSurvey.isEvaluation())
            AgileFeedbackToDoListActivity.start(this, performanceSurvey.id, performanceSurvey.name)
    }

    /**
     * Only InProgress shows the overlay, and Error also shows the network-error toast; a null
     * state falls to the else branch and throws.
     */
    private fun handleStatus(state: PendingSurveysViewModel.PendingSurveysLoadState?) {
        when(state){
            PendingSurveysViewModel.PendingSurveysLoadState.Idle -> {
                setLoading(false)
            }
            PendingSurveysViewModel.PendingSurveysLoadState.InProgress -> {
                setLoading(true)
            }
            PendingSurveysViewModel.PendingSurveysLoadState.Error -> {
                setLoading(false)
                showToast(R.string.popup_text_network_error)
            }
            PendingSurveysViewModel.PendingSurveysLoadState.Success -> {
                setLoading(false)
            }
            else -> throw RuntimeException("invalid resource")
        }
    }

    /**
     * Setting surveys to an empty list fires the surveys observer, so the list empties and the
     * empty view shows until a page arrives; pagination is set to null before the load is
     * requested.
     */
    private fun resetAndReload() {
        viewModel.surveys.value  =  arrayListOf()
        viewModel.pagination.value = null
        viewModel.loadNextPage()
    }

    private fun setupViews() {
        setupSearch()
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).setOnRefreshListener {
            resetAndReload()
        }
    }

    private fun setupRecyclerView() {
        val listRecyclerView = requireView().findViewById<RecyclerView>(ResourceIds.recyclerView)
        listRecyclerView.addItemDecoration(
            DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL)
        )
        listRecyclerView.layoutManager = LinearLayoutManager(context)
        listRecyclerView.addOnScrollListener(scrollListener)
        listRecyclerView.adapter = adapter
    }

    private fun setupSearch() {
        requireView().findViewById<SearchView>(ResourceIds.searchView).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Only clearing the box acts here, dropping the filter and reloading; other edits
                // return false and wait for a submit.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText == ""){
                        viewModel.searchQuery.value = null
                        resetAndReload()
                        return true
                    }
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    hideKeyboard(activity)
                    // The submitted query is kept in searchQuery, which the reload that follows
                    // reads as its filter.
                    viewModel.searchQuery.value = query
                    resetAndReload()
                    return true
                }

            })
        }
    }

    /**
     * Always stops the swipe-refresh spinner whichever way the overlay goes; while loading it also
     * hides the empty view.
     */
    private fun setLoading(v: Boolean) {
        requireView().findViewById<FrameLayout>(ResourceIds.progressLayout).visibility = if (v) View.VISIBLE else View.GONE
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefresh).isRefreshing = false
        if (v) requireView().findViewById<TextView>(ResourceIds.emptyView).visibility = View.GONE
    }

    /**
     * A null list leaves the adapter untouched but still shows the empty view; an empty list shows
     * it too, while a list of three surveys hides it.
     */
    private fun showSurveys(permanentSurveys: ArrayList<PendingPerformanceSurvey>?) {
        permanentSurveys?.let {
            adapter.updateItems(it)
        }
        requireView().findViewById<TextView>(ResourceIds.emptyView).visibility = if (permanentSurveys.isNullOrEmpty())
            View.VISIBLE
        else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

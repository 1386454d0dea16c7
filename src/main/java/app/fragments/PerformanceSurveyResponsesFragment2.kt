/*
 * Shows a paged, searchable list of performance survey responses of one kind (sent, received or as
 * manager), chosen by the integer argument passed to newInstance. The view model holds the
 * responses, pagination, search query and load state, and the fragment observes responses and
 * state to update the list, the loading overlay and the empty text. Search submits, swipe refresh
 * and returning from a survey all go through reloadSurveys, which resets the list and pagination
 * before loading again. Scrolling to the end loads more only while pagination reports a next page.
 * Tapping a response's action opens drafts directly and asks for confirmation before editing a
 * submitted one.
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.changejob.TypeViewModelFactory
import app.extensions.showToast
import app.resources3.ResourceIds
import app.support.ColorResources
import app.viewmodel.PerformanceSurveyViewModel
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.utils.WebViewActivity
import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import timeline.PerformanceSurveyAdapter2
import timeline.PerformanceSurveyListener
import com.afollestad.materialdialogs.MaterialDialog as ConfirmDialog
import com.afollestad.materialdialogs.MaterialDialog

class PerformanceSurveyResponsesFragment2 : Fragment(), PerformanceSurveyListener {

    /**
     * Built with a factory that receives sourceType, so the first access also resolves the type
     * argument and throws if it is invalid.
     */
    private val viewModel: PerformanceSurveyViewModel by lazy {
        ViewModelProviders.of(this, TypeViewModelFactory(sourceType)).get(PerformanceSurveyViewModel::class.java)
    }

    /**
     * Maps the "type" argument to a survey type; missing arguments or any value other than 1, 2 or
     * 3 throw when this is first read.
     */
    private val sourceType: PerformanceSurveyViewModel.PerformanceSurveyType by lazy {
        val type = arguments?.getInt("type")
        when (type) {
            1 -> PerformanceSurveyViewModel.PerformanceSurveyType.Sent
            2 -> PerformanceSurveyViewModel.PerformanceSurveyType.Received
            3 -> PerformanceSurveyViewModel.PerformanceSurveyType.AsManager
            else -> throw RuntimeException("Unknown type")
        }
    }

    private val isSent: Boolean by lazy { sourceType == PerformanceSurveyViewModel.PerformanceSurveyType.Sent }

    private val isReceived: Boolean by lazy { sourceType == PerformanceSurveyViewModel.PerformanceSurveyType.Received }

    private val isAsManager: Boolean by lazy { sourceType == PerformanceSurveyViewModel.PerformanceSurveyType.AsManager }

    /**
     * Created lazily on first access, which happens in setupRecyclerView, and seeded with the view
     * model's current responses list; isSent is passed so the adapter knows the list type.
     */
    private val adapter: PerformanceSurveyAdapter2 by lazy {
        val surveys = viewModel.responses.value as ArrayList<PerformanceSurveyItemResponse>
        PerformanceSurveyAdapter2(surveys, this, isSent)
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Load the next page once the end of the list is reached
                if (ColorResources.isScrolledToEnd(layoutManager as LinearLayoutManager)) {
                    // The next page is requested only while pagination exists and has a nextPage;
                    // after reloadSurveys sets pagination to null, scrolling triggers nothing
                    // until the view model sets pagination again.
                    viewModel.pagination.value?.nextPage?.let {
                        viewModel.loadResponses()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The type integer is stored in the arguments so that sourceType can read it back lazily,
         * also after the fragment is recreated.
         */
        fun newInstance(type: Int) = PerformanceSurveyResponsesFragment2().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    /**
     * A null state falls through to the else branch and throws; every known state except
     * InProgress hides the loading overlay.
     */
    private fun handleResourceState(state: PerformanceSurveyViewModel.PerformanceSurveyLoadState?) {
        when (state) {
            PerformanceSurveyViewModel.PerformanceSurveyLoadState.Idle -> setLoadingState(false)
            PerformanceSurveyViewModel.PerformanceSurveyLoadState.InProgress -> setLoadingState(true)
            PerformanceSurveyViewModel.PerformanceSurveyLoadState.Success -> setLoadingState(false)
            PerformanceSurveyViewModel.PerformanceSurveyLoadState.Error -> {
                setLoadingState(false)
                showToast(R.string.popup_text_network_error)
            }
            else -> throw RuntimeException("invalid resource")
        }
    }

    /**
     * Both profile and firstBlockId are force-unwrapped, so a response missing either throws here;
     * requestCode 1 is the value onActivityResult matches to reload the list.
     */
    private fun openSurvey(survey: PerformanceSurveyItemResponse) {
        PerformanceSurveyActivity.startForPeriod(
            fragment = this,
            profileId = survey.profile!!.id,
            surveyId = survey.surveyId,
            firstBlockId = survey.firstBlockId!!,
            blocksCount = 1,
            surveyType = "performance",
            requestCode = 1,
            surveyTitle = survey.name,
            responseId = survey.id,
            periodId = survey.surveyPeriodId
        )
    }

    private fun reloadSurveys() {
        // Setting responses to an empty list notifies the observer, which clears nothing in the
        // adapter but shows the empty text until new data arrives.
        viewModel.responses.value = arrayListOf()
        viewModel.pagination.value = null
        viewModel.loadResponses()
    }

    private fun setupSwipeRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).setOnRefreshListener { reloadSurveys() }
    }

    private fun setupRecyclerView()
    {
        view!!.findViewById<RecyclerView>(ResourceIds.recyclerView).addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(ResourceIds.recyclerView).setLayoutManager(LinearLayoutManager(context))
        view!!.findViewById<RecyclerView>(ResourceIds.recyclerView).addOnScrollListener(scrollListener)
        // Setting the adapter here is the first read of the lazy adapter, so responses must
        // already hold a list when the views are set up.
        view!!.findViewById<RecyclerView>(ResourceIds.recyclerView).setAdapter(adapter)
    }

    private fun setupSearchView() {
        view!!.findViewById<SearchView>(ResourceIds.searchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    ColorResources.hideKeyboard(activity)

                    // The submitted query is stored in searchQuery and then read by the reload;
                    // clearing the text in onQueryTextChange resets it to null.
                    viewModel.searchQuery.value = query

                    reloadSurveys()

                    return true
                }

                // Only an emptied query reloads immediately, resetting the search; other typing
                // returns false and leaves searching to onQueryTextSubmit.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText == "") {
                        viewModel.searchQuery.value = null
                        reloadSurveys()
                        return true
                    }

                    return false
                }
            })
    }

    private fun setupViews() {
        setupSearchView()
        setupRecyclerView()
        setupSwipeRefresh()

    }

    /**
     * Confirms before reopening a submitted response; only the positive button opens the survey,
     * and cancel just closes the dialog.
     */
    private fun showEditDialog(survey: PerformanceSurveyItemResponse) {
        var dialog = MaterialDialog(requireContext())
        dialog.title(R.string.performance_survey_edit_title)
        dialog.message(R.string.performance_survey_edit_dialog_message)
        dialog.positiveButton(R.string.action_edit, null, { openSurvey(survey) })
        dialog.negativeButton(R.string.popup_main_cancel, null)
        dialog.show()
    }

    private fun setLoadingState(isLoading: Boolean) {
        view!!.findViewById<FrameLayout>(ResourceIds.loadingLayout).visibility = if (isLoading) View.VISIBLE else View.GONE
        // The swipe spinner is stopped in every case, since the separate loading overlay is what
        // signals progress.
        view!!.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isRefreshing = false
        if (isLoading) {
            // Hides the empty text while loading, so it is not shown behind the overlay.
            view!!.findViewById<TextView>(ResourceIds.emptyText).visibility = View.GONE
        }
    }

    private fun setSurveys(surveys: ArrayList<PerformanceSurveyItemResponse>?) {
        // A null list leaves the adapter's items unchanged but still shows the empty text, as does
        // an empty list.
        surveys?.let { adapter.replaceItems(it) }
        view!!.findViewById<TextView>(ResourceIds.emptyText).visibility =
            if (surveys != null && surveys.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Drafts are still editable without confirmation; non-draft responses go through
     * showEditDialog first.
     */
    override fun onResponseAction(survey: PerformanceSurveyItemResponse) {
        val isDraft = survey.draft
        if (isDraft) {
            openSurvey(survey)
        } else {
            showEditDialog(survey)
        }
    }

    override fun onResponseClick(survey: PerformanceSurveyItemResponse) {
        // Does nothing when the response has no email preview link.
        survey.linkEmailPreview?.let {
            WebViewActivity.Launcher.start(this, it)
        }
    }

    /*** Lifecycle ***/

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Views and the adapter are set up before the observers are registered, so the observer
        // callbacks can find the views they update.
        setupViews()

        viewModel.responses.observe(viewLifecycleOwner, { surveys ->
            setSurveys(surveys)
        })

        viewModel.state.observe(viewLifecycleOwner, { state ->
            handleResourceState(state)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_performance_survey_responses_list, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Clears the overlay and spinner when the fragment pauses so they are not left showing on
        // return.
        setLoadingState(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result from the survey screen, whatever its resultCode, reloads the list so
            // edits appear.
            1 -> {
                reloadSurveys()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}

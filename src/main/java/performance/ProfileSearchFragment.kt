/*
 * Shows the employees to evaluate for one performance survey in a two-column grid, with a search
 * box and a loading overlay. The view model is built lazily from the survey id argument and the
 * session's current user. It supplies employees and a load state as LiveData, which onViewCreated
 * observes. The adapter is also lazy and is seeded from the current employees value. Reaching the
 * last item requests the next page when pagination has one, and tapping a profile opens its
 * survey.
 */
package performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import app.extensions.showToast
import app.profiles.CompanyProfile
import app.session.SessionManager
import app.extensions.isLastItemVisible

class ProfileSearchFragment : Fragment(), ProfileSearchAdapter.OnProfileClickListener {

    /**
     * Read on first use; newInstance must have set the argument, otherwise the !! throws.
     */
    private val surveyId: String by lazy { arguments?.getString(SURVEY_ID_PARAM)!! }

    private val viewModel: EmployeesToEvaluateViewModel by lazy {
        val currentUserId = SessionManager.getInstance().getCurrentUserId(context)
        ViewModelProviders.of(this, EmployeesToEvaluateViewModelFactory(surveyId, currentUserId))
                .get(EmployeesToEvaluateViewModel::class.java)
    }

    private val scrollListener: PaginationScrollListener by lazy {
        PaginationScrollListener(this)
    }

    private val adapter: ProfileSearchAdapter by lazy {
        // Created inside setupRecyclerView, so employees must already hold a value by then or the
        // !! throws; the cast expects that value to be an ArrayList.
        ProfileSearchAdapter(viewModel.employees.value!! as ArrayList<CompanyProfile>, this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agile_feedback_profile_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading overlay whenever the fragment pauses, whatever the current load state
        // is.
        setLoadingVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so the lazy adapter and scroll listener are attached before any
        // observed value reaches handleEmployees or handleState.
        setupViews()
        viewModel.employees.observe(viewLifecycleOwner) { employees -> handleEmployees(employees) }
        viewModel.state.observe(viewLifecycleOwner) { state -> handleState(state) }
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSearchListener()
    }

    private fun setupSearchListener() {
        (requireView().findViewById<SearchView>(R.id.fragmentAgileFeedbackProfileSearchSearchView))
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Emptying the box, whether the text is null or empty, resets the search;
                        // other text changes are left unhandled, so a query runs only on submit.
                        return if (newText.isNullOrEmpty()) {
                            viewModel.clearSearch()
                            true
                        } else {
                            false
                        }
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query?.let { viewModel.search(it) }
                        // The shown list is emptied right after the search starts; new rows come
                        // back through the employees observer.
                        adapter.updateItems(ArrayList())
                        return true
                    }
                })
    }

    private fun setLoadingVisible(visible: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.fragmentAgileFeedbackProfileSearchLoading).visibility =
                if (visible) View.VISIBLE else View.GONE
    }

    private fun handleEmployees(employees: ArrayList<CompanyProfile>?) {
        employees?.let { adapter.updateItems(it) }
    }

    private fun handleState(state: EmployeesToEvaluateViewModel.LoadState?) {
        // Idle, Success and Error hide the overlay and only InProgress shows it. Error also shows
        // a network error toast, and any other value, including null, reaches else and throws.
        when (state) {
            EmployeesToEvaluateViewModel.LoadState.Idle -> {
                setLoadingVisible(false)
            }
            EmployeesToEvaluateViewModel.LoadState.InProgress -> {
                setLoadingVisible(true)
            }
            EmployeesToEvaluateViewModel.LoadState.Success -> {
                setLoadingVisible(false)
            }
            EmployeesToEvaluateViewModel.LoadState.Error -> {
                setLoadingVisible(false)
                showToast(R.string.popup_text_network_error)
            }
            else -> {
                throw RuntimeException("invalid state")
            }
        }
    }

    private fun setupRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.fragmentAgileFeedbackProfileSearchRecyclerView)) {
            adapter = this@ProfileSearchFragment.adapter
            setHasFixedSize(true)

            // Two columns, every item takes a single span
            val linearLayoutManager = GridLayoutManager(this@ProfileSearchFragment.context, 2)
            linearLayoutManager.spanSizeLookup = SingleSpanLookup()

            // GridLayoutManager extends LinearLayoutManager, which the scroll listener's cast
            // relies on.
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
        }
    }

    override fun onProfileSelected(profile: CompanyProfile) {
        // Passes the profile id and a fixed 31 to the survey starter, with this fragment as the
        // caller.
        PerformanceSurveyActivity.startPerformanceSurvey(this, profile.id, 31)
    }

    companion object {
        private const val SURVEY_ID_PARAM = "survey_id"

        /**
         * The survey id is stored in the arguments Bundle, which surveyId reads lazily later; a
         * fragment created any other way lacks it.
         */
        fun newInstance(performanceSurveyId: String): ProfileSearchFragment {
            val fragment = ProfileSearchFragment()
            val bundle = Bundle()
            bundle.putString(SURVEY_ID_PARAM, performanceSurveyId)
            fragment.arguments = bundle

            return fragment
        }
    }

    private class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    private class PaginationScrollListener(private val fragment: ProfileSearchFragment) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Runs on each scroll callback and requests a page only when the last item is visible
            // and the pagination value has a non-null nextPage; a null pagination value means no
            // request.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.isLastItemVisible()) {
                val pagination = fragment.viewModel.pagination.value
                if (pagination?.nextPage != null) {
                    fragment.viewModel.loadNextPage()
                }
            }
        }
    }
}

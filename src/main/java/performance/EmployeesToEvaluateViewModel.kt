/*
 * Loads, page by page, the employees the current user should evaluate in a performance survey,
 * optionally filtered by a name search. Construction starts the first page. loadNextPage then asks
 * the repository for the page after the last pagination and appends the results to employees.
 * search and clearSearch empty the list, reset pagination, bump requestGeneration and reload from
 * page 1. state tracks Idle, InProgress, Success and Error for observers.
 */
package performance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PerformanceSurveyRepository
import app.profiles.CompanyProfile
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.ProfilesPaginated
import com.welmelio.guudjob.data.network.response.GetEmployeesToEvaluateCallback

class EmployeesToEvaluateViewModel(
    private val performanceSurveyId: String,
    private val currentUserId: String
) : ViewModel(), GetEmployeesToEvaluateCallback {
    enum class LoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    val state = MutableLiveData<LoadState>()
    private val service by lazy { PerformanceSurveyRepository() }
    val employees = MutableLiveData<ArrayList<CompanyProfile>>()
    val pagination = MutableLiveData<Pagination>()
    private val searchQuery = MutableLiveData<String>()
    /**
     * Each request's callback compares against this; replies to requests started before the latest
     * search or clear are dropped.
     */
    private var requestGeneration = 0

    init {
        state.value = LoadState.Idle
        employees.value = arrayListOf()
        loadNextPage()
    }

    fun loadNextPage() {
        // Only one page request per search may be in flight; a call made while loading is dropped, not
        // queued.
        if (state.value == LoadState.InProgress) {
            return
        }
        state.value = LoadState.InProgress
        // With no pagination yet the page is 1, after a reply it is pagination.nextPage; a null
        // query means no search has been made.
        service.fetchEmployeesToEvaluate(
            performanceSurveyId,
            currentUserId,
            searchQuery.value,
            pagination.value?.nextPage ?: 1,
            object : GetEmployeesToEvaluateCallback {
                // Captured when the request starts; if a search bumps requestGeneration first,
                // e.g. 2 against 3, the reply is discarded.
                private val generation = requestGeneration

                override fun onSuccess(profilesPagined: ProfilesPaginated) {
                    if (generation == requestGeneration) {
                        this@EmployeesToEvaluateViewModel.onSuccess(profilesPagined)
                    }
                }

                override fun onError() {
                    if (generation == requestGeneration) {
                        this@EmployeesToEvaluateViewModel.onError()
                    }
                }
            }
        )
    }

    fun clearSearch() {
        searchQuery.value = ""
        // Setting Idle after the bump lets loadNextPage start even while an older request is in
        // flight; that older reply is then ignored.
        requestGeneration++
        state.value = LoadState.Idle
        pagination.value = null
        employees.value = arrayListOf()
        loadNextPage()
    }

    fun search(employeeName: String) {
        // An empty name is ignored; clearSearch is the way to drop the filter.
        if (employeeName.isEmpty()) {
            return
        }
        searchQuery.value = employeeName
        requestGeneration++
        state.value = LoadState.Idle
        pagination.value = null
        employees.value = arrayListOf()
        loadNextPage()
    }

    override fun onSuccess(profilesPagined: ProfilesPaginated) {
        state.value = LoadState.Success
        // Results are appended, so pages accumulate until a search or clear replaces the list.
        employees.value?.addAll(profilesPagined.profiles)
        // Reassign the same list so observers are notified of the in-place change
        employees.value = employees.value
        pagination.value = profilesPagined.pagination
    }

    override fun onError() {
        // The list and pagination stay as they were, so the next loadNextPage asks for the same
        // page again.
        state.value = LoadState.Error
    }
}

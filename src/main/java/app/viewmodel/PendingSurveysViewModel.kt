/*
 * Loads pending performance survey responses page by page, and separately exposes the profiles of
 * the user given at construction. loadNextPage marks state InProgress and hands this object to the
 * repository as callback. onSuccess appends the page to surveys and stores its pagination, which
 * decides the next page asked for. Clearing pagination while a request is out sets reloadPending,
 * so the late answer is dropped and page 1 is requested again. Construction clears searchQuery and
 * asks for the first page.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.profiles.CompanyProfile
import app.data.repository.PerformanceSurveyRepository
import app.data.repository.SuccessResource
import app.data.repository.UserRepository
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.PendingPerformanceSurveyResponsesPaginated
import com.welmelio.guudjob.data.network.response.GetPendingPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey

class PendingSurveysViewModel(userId: String) : ViewModel(), GetPendingPerformanceSurveyResponsesCallback {
    enum class PendingSurveysLoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    /**
     * Idle only until the constructor's first request; afterwards InProgress while a request is
     * out, otherwise the last outcome.
     */
    val state = MutableLiveData<PendingSurveysLoadState>().apply { value = PendingSurveysLoadState.Idle }

    val searchQuery: MutableLiveData<String?> = MutableLiveData<String?>()

    private val service: PerformanceSurveyRepository by lazy {
        PerformanceSurveyRepository()
    }

    /**
     * Only appended to in this class; the pages accumulate in arrival order.
     */
    val surveys = MutableLiveData<ArrayList<PendingPerformanceSurvey>>().apply { value = arrayListOf() }
    val pagination = MutableLiveData<Pagination>()
    private val userId = userId
    // Set by a reset (pagination cleared) while a page loads; that page's answer is then dropped
    // and the first page requested again.
    private var reloadPending = false
    private val repository: UserRepository by lazy {
        UserRepository()
    }

    /**
     * The user's profiles once getPendingSurveys has loaded them.
     */
    val pendingSurveysData: MutableLiveData<List<CompanyProfile>> by lazy {
        MediatorLiveData<List<CompanyProfile>>().apply {
            // Results other than SuccessResource are ignored, so the list keeps its last loaded
            // value. The cast is unchecked, so the success data must be a list of CompanyProfile.
            @Suppress("UNCHECKED_CAST")
            addSource(getPendingSurveys()) { (it as? SuccessResource<*>)?.let { loaded -> value = loaded.data as List<CompanyProfile>? } }
        }
    }

    /**
     * searchQuery must be cleared before the first page request, because loadNextPage passes its
     * current value to the repository.
     */
    init {
        searchQuery.value = null
        loadNextPage()
    }

    private fun getPendingSurveys() = repository.getUserProfiles(userId)

    override fun onError() {
        state.value = PendingSurveysLoadState.Error
        // A failed request that was already stale still triggers the pending page-1 request, so
        // the reset is not lost.
        if (reloadPending) reload()
    }

    override fun onSuccess(responsesPaginated: PendingPerformanceSurveyResponsesPaginated) {
        state.value = PendingSurveysLoadState.Success
        // The answer belongs to the pagination that was cleared, so it is not appended and reload
        // asks for page 1. Success is set first so the InProgress guard in loadNextPage lets the
        // new request through.
        if (reloadPending) return reload()
        surveys.value?.apply {
            addAll(responsesPaginated.responses)
        }
        // Reassigning the same list notifies observers; the in-place addAll alone does not.
        surveys.value = surveys.value
        pagination.value = responsesPaginated.pagination
    }

    fun loadNextPage() {
        if (state.value == PendingSurveysLoadState.InProgress) {
            // A null pagination during a request means a reset happened, so it is remembered
            // instead of starting a second, overlapping request.
            if (pagination.value == null) reloadPending = true
            return
        }
        state.value = PendingSurveysLoadState.InProgress

        // With no pagination yet, page 1 is requested; otherwise the page the last answer named as
        // next.
        pagination.value?.nextPage.let {
            service.fetchPendingPerformanceSurveyResponses(it ?: 1, searchQuery.value, this@PendingSurveysViewModel)
        }
    }

    private fun reload() {
        reloadPending = false
        loadNextPage()
    }
}

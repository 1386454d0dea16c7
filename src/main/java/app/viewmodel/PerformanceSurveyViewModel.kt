/*
 * Loads one of three kinds of performance survey response lists page by page, chosen by the type
 * given at construction. loadResponses marks state InProgress and calls the matching repository
 * fetch with this object as callback. onSuccess appends the page to responses and stores its
 * pagination, which sets the next page asked for. Clearing pagination while a request is out sets
 * reloadPending, so the late answer is dropped and page 1 is requested again. Construction clears
 * searchQuery and requests the first page.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PerformanceSurveyRepository
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.PerformanceSurveyResponsesPaginated
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.PerformanceSurveyItemResponse

class PerformanceSurveyViewModel(type: PerformanceSurveyType) : ViewModel(),
    GetPerformanceSurveyResponsesCallback {
    enum class PerformanceSurveyType {
        Sent,
        Received,
        AsManager,
    }

    enum class PerformanceSurveyLoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    val state = MutableLiveData<PerformanceSurveyLoadState>().apply { value = PerformanceSurveyLoadState.Idle }
    /**
     * Fixed for the life of the instance; it only chooses which fetch loadResponses calls.
     */
    private val type = type

    private val service: PerformanceSurveyRepository by lazy { PerformanceSurveyRepository() }

    val responses = MutableLiveData<ArrayList<PerformanceSurveyItemResponse>>().apply { value = arrayListOf() }
    val pagination = MutableLiveData<Pagination>()
    val searchQuery: MutableLiveData<String?> = MutableLiveData<String?>()

    private val selectedResponse = MutableLiveData<PerformanceSurveyItemResponse>()

    /**
     * searchQuery is cleared first because loadResponses sends its current value with the
     * request.
     */
    init {
        searchQuery.value = null
        loadResponses()
    }

    // Set by a reset (pagination cleared) while a page loads; that page's answer is then dropped
    // and the first page requested again.
    private var reloadPending = false

    override fun onError() {
        state.value = PerformanceSurveyLoadState.Error
        // A stale request that failed still starts the pending page-1 request, so the reset is not
        // lost.
        if (reloadPending) reload()
    }

    override fun onSuccess(responsesPaginated: PerformanceSurveyResponsesPaginated) {
        state.value = PerformanceSurveyLoadState.Success
        // The answer belongs to the pagination that was cleared, so it is dropped. Success is set
        // first so the InProgress guard lets reload's request through.
        if (reloadPending) return reload()
        responses.value?.apply {
            addAll(responsesPaginated.responses)
        }
        // Reassigning the same list notifies observers of the in-place addAll.
        responses.value = responses.value
        pagination.value = responsesPaginated.pagination
    }

    fun loadResponses() {
        if (state.value == PerformanceSurveyLoadState.InProgress) {
            // A null pagination during a request means a reset, remembered rather than sent as a
            // second, overlapping request.
            if (pagination.value == null) reloadPending = true
            return
        }
        state.value = PerformanceSurveyLoadState.InProgress

        // For example, an answer whose pagination names nextPage 2 makes the next call ask for
        // page 2; with no pagination it asks for page 1.
        val page = pagination.value?.nextPage ?: 1
        // Every type sends the same page and search query; only the repository method differs.
        when (type) {
            PerformanceSurveyType.Sent -> {
                service.fetchPerformanceSurveyResponseSummary(page, searchQuery.value, this)
            }

            PerformanceSurveyType.Received -> {
                service.fetchPerformanceSurveyResponses(page, searchQuery.value, this)
            }

            PerformanceSurveyType.AsManager -> {
                service.fetchPerformanceSurveyResponseList(page, searchQuery.value, this)
            }
        }
    }

    private fun reload() {
        reloadPending = false
        loadResponses()
    }
}

/*
 * Loads internal recognitions page by page and appends each page to recognitions, while tracking
 * state and pagination. The init block asks for the first page. The repository reports back
 * through this class's onSuccess and onError. Only one request runs at a time. A call made while a
 * request is in progress is dropped, unless pagination is null, which marks a pending reload.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.RatesRepository
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.RecognitionObject
import com.welmelio.guudjob.android.models.RecognitionObjectsPaginated
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsCallback

class RecognitionsViewModel : ViewModel(), GetInternalRecognitionsCallback {

    enum class LoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    // MARK: - Properties

    val state = MutableLiveData<LoadState>().apply {
        value = LoadState.Idle
    }

    private val repository by lazy { RatesRepository() }

    val recognitions = MutableLiveData<ArrayList<RecognitionObject>>().apply {
        value = arrayListOf()
    }

    val pagination = MutableLiveData<Pagination>()

    // Set by a reset (pagination cleared) while a page loads; that page's answer is then dropped
    // and the first page requested again.
    private var reloadPending = false

    // MARK: - Constructor

    init {
        this.loadNextPage()
    }

    // MARK: - Public methods

    fun loadNextPage() {
        if (this.state.value == LoadState.InProgress) {
            // For example, page 2 is loading when a caller clears pagination and calls this. The
            // flag is set, onSuccess then drops page 2, and reload asks for page 1.
            if (this.pagination.value == null) this.reloadPending = true
            return
        }

        this.state.value = LoadState.InProgress
        // With no pagination this asks for page 1. Otherwise it asks for the page after the last
        // one received.
        val page = this.pagination.value?.nextPage ?: 1

        this.repository.fetchInternalRecognitions(page, this)
    }

    // MARK: - GetInternalRecognitionsCallback

    override fun onError() {
        this.state.value = LoadState.Error
        // A pending reload is retried at once even after an error, so the state goes straight back
        // to InProgress.
        if (this.reloadPending) this.reload()
    }

    override fun onSuccess(recognitionObjectsPaginated: RecognitionObjectsPaginated) {
        this.state.value = LoadState.Success
        // The state is set to Success first, so that loadNextPage's InProgress check lets the
        // reload through.
        if (this.reloadPending) return this.reload()
        this.recognitions.value?.addAll(recognitionObjectsPaginated.recognitionObjects)
        // Reassign the same list so observers are notified
        this.recognitions.value = this.recognitions.value
        this.pagination.value = recognitionObjectsPaginated.pagination
    }

    private fun reload() {
        this.reloadPending = false
        this.loadNextPage()
    }
}

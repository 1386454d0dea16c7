/*
 * Loads trainings of one type page by page and appends them to a growing list. A load state blocks
 * overlapping requests. Callers clear pagination to restart from page one. If that happens
 * mid-load, the pending answer is discarded and page one is requested once it arrives.
 */
package app.training

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.TrainingRepository
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.android.models.TrainingsPaginated
import com.welmelio.guudjob.data.network.response.GetTrainingsCallback

class TrainingListViewModel(private val trainingType: Int) : ViewModel(), GetTrainingsCallback {
    enum class LoadState {
        Idle, InProgress, Success, Error
    }

    val state = MutableLiveData<LoadState>().apply { value = LoadState.Idle }
    val trainings = MutableLiveData<ArrayList<Training>>().apply { value = ArrayList() }
    val pagination = MutableLiveData<Pagination>()

    private val repository by lazy { TrainingRepository() }

    // Set by a reset (pagination cleared) while a page loads; that page's answer is then dropped
    // and the first page requested again.
    private var reloadPending = false

    fun loadNextPage() {
        if (state.value == LoadState.InProgress) {
            if (pagination.value == null) reloadPending = true
            return
        }

        state.value = LoadState.InProgress

        // Null pagination, at start or after a reset, requests page 1; otherwise it requests the
        // page the server named next.
        val nextPage = pagination.value?.nextPage ?: 1

        repository.fetchTrainings(nextPage, trainingType, this)
    }


    override fun onError() {
        state.value = LoadState.Error
        if (reloadPending) reload()
    }

    override fun onSuccess(trainingsPaginated: TrainingsPaginated) {
        state.value = LoadState.Success
        // Success is set first so that the restart in loadNextPage is not blocked by the
        // InProgress check; the same holds for Error above.
        if (reloadPending) return reload()
        trainings.value?.addAll(trainingsPaginated.trainings)
        // Re-assign so observers are notified of the appended items
        trainings.value = trainings.value
        pagination.value = trainingsPaginated.pagination
    }

    private fun reload() {
        reloadPending = false
        loadNextPage()
    }

}

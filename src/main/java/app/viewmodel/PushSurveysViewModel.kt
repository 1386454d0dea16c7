/*
 * Loads the available push surveys through PerformanceSurveyRepository, starting once at
 * construction. loadSurveys marks state InProgress and passes this object as callback, and
 * onSuccess or onError record the outcome. There is no paging: each success appends the whole
 * result to surveys.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PerformanceSurveyRepository
import com.welmelio.guudjob.android.models.PushSurvey
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysCallback

class PushSurveysViewModel : ViewModel(), GetAvailablePushSurveysCallback {
    enum class PushSurveysLoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    val state = MutableLiveData<PushSurveysLoadState>().apply { value = PushSurveysLoadState.Idle }
    private val service: PerformanceSurveyRepository by lazy { PerformanceSurveyRepository() }

    val surveys = MutableLiveData<ArrayList<PushSurvey>>().apply { value = arrayListOf() }

    init {
        loadSurveys()
    }

    override fun onError() {
        state.value = PushSurveysLoadState.Error
    }

    override fun onSuccess(pushSurveys: List<PushSurvey>) {
        state.value = PushSurveysLoadState.Success
        // The list is extended, not replaced, so a later loadSurveys adds its result after the
        // existing entries.
        surveys.value?.apply {
            addAll(pushSurveys)
        }
        // Reassigning the same list notifies observers of the in-place addAll.
        surveys.value = surveys.value
    }

    fun loadSurveys() {
        // A call made while a request is out is dropped, not queued.
        if (state.value == PushSurveysLoadState.InProgress) {
            return
        }
        state.value = PushSurveysLoadState.InProgress
        service.fetchAvailablePushSurveys(this)
    }
}

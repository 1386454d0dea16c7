/*
 * Holds the state of a push survey response: the block answers waiting to be sent, the survey, and
 * LiveData for loading a response and submitting answers. Each load or submit call replaces its
 * LiveData, so observers must subscribe after the call.
 */
package app.ratings.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.PerformanceSurveyRepository
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers

class SurveyResponseViewModel : ViewModel() {

    /**
     * Being a set, an entry equal to one already held is not added again.
     */
    val pendingAnswers: MutableSet<PerformanceSurveyBlockAnswers> = mutableSetOf()
    var surveyResponseData: LiveData<Resource>? = null
        private set
    var submitResult: LiveData<Resource>? = null
        private set
    var survey: Survey? = null
    /**
     * Created on the first submit or load.
     */
    private val repository: PerformanceSurveyRepository by lazy {
        PerformanceSurveyRepository()
    }

    fun submitBlockAnswers(responses: PerformanceSurveyBlockAnswers) {
        // Only the block id and answers are sent; the block name is not.
        submitResult = repository.submitBlockQuestionResponses(responses.blockId, responses.answers)
    }

    fun loadSurveyResponse(surveyResponseId: String) {
        surveyResponseData = repository.getPerformanceSurveyResponse(surveyResponseId)
    }
}

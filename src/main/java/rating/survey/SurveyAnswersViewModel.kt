/*
 * Submits a survey's block answers for one profile through InternalSurveyRepository and exposes
 * the result as LiveData; the repository call is made only on the first getLiveState call, and
 * later calls return that same LiveData.
 */
package rating.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.InternalSurveyRepository
import app.data.repository.Resource
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers

class SurveyAnswersViewModel(
    private val profileId: String,
    private val surveyId: String,
    private val blockAnswers: List<InternalSurveyBlockAnswers>
) : ViewModel() {

    private val repository: InternalSurveyRepository by lazy {
        InternalSurveyRepository()
    }

    private val state by lazy {
        // Blocks whose answers list is empty are left out, so only answered blocks are passed to
        // the repository.
        repository.submitInternalSurveyBlockAnswers(profileId, surveyId,
            blockAnswers.filterTo(mutableListOf()) { it.answers.isNotEmpty() })
    }

    fun getLiveState(): LiveData<Resource> {
        return state
    }

}

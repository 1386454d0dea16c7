/*
 * Sends the answers of a performance or training survey to the repository, either as a final
 * submission or as a draft. The submission starts lazily on the first read of surveyState, and
 * surveyType picks the repository call. Blocks without answers are left out of every call.
 */
package app.rating.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.PerformanceSurveyRepository
import app.data.repository.Resource
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers

class PerformanceSurveyViewModel(
    private val profileId: String,
    private val surveyId: String,
    private val blockAnswers: Collection<PerformanceSurveyBlockAnswers>,
    private val surveyType: String,
    private val surveyPeriodId: String?
) : ViewModel() {

    private val repository: PerformanceSurveyRepository by lazy { PerformanceSurveyRepository() }

    /**
     * Lazy, so the submission is requested once per view model however often it is observed. An
     * unknown surveyType throws on first access, and "performance" needs a non-null period id.
     */
    val surveyState: LiveData<Resource> by lazy {
        when (surveyType) {
            "performance" -> {
                repository.submitPerformanceSurveyAnswers(
                    profileId,
                    surveyId,
                    surveyPeriodId!!,
                    blockAnswers.filter { it.answers.isNotEmpty() })
            }
            "training" -> {
                repository.submitSurveyAnswers(profileId, surveyId, blockAnswers.filter { it.answers.isNotEmpty() })
            }
            else -> {
                throw RuntimeException("Invalid survey type")
            }
        }
    }

    /**
     * Returns a new LiveData from the repository on each call and throws through !! when
     * surveyPeriodId is null.
     */
    fun saveAnswers(): LiveData<Resource> {
        return repository.saveDraftAnswers(profileId,
                                           surveyId,
                                           surveyPeriodId!!,
                                           blockAnswers.filter { it.answers.isNotEmpty() })
    }
}

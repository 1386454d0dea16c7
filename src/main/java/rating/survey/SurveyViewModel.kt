package rating.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.InternalSurveyRepository
import app.data.repository.Resource
import com.welmelio.guudjob.android.models.BlockQuestionResponse

/**
 * Holds the submission of a survey's answers. surveyLiveData calls the repository the first time
 * it is read, and later reads return that same LiveData, so the submission starts once per
 * ViewModel instance.
 */
class SurveyViewModel(
    private val profileId: String, private val surveyId: String,
    private val internalRecognitionId: String, private val answers: List<BlockQuestionResponse>,
    private val internalRecognitionSurvey: Boolean
) : ViewModel() {

    val surveyLiveData: LiveData<Resource> by lazy {
        repository.submitInternalSurveyAnswers(
            profileId, surveyId, internalRecognitionId, answers,
            internalRecognitionSurvey
        )
    }

    /**
     * Because this is lazy, declaring it after surveyLiveData is harmless: it is created on first
     * use, after construction.
     */
    private val repository by lazy {
        InternalSurveyRepository()
    }

}

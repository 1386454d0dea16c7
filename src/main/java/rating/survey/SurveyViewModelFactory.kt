package rating.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmelio.guudjob.android.models.BlockQuestionResponse

/**
 * Lets a ViewModelProvider build SurveyViewModel with its constructor arguments. create returns a
 * SurveyViewModel whatever class is requested, so this factory must only be asked for that type.
 */
class SurveyViewModelFactory(
    private val profileId: String, private val surveyId: String,
    private val internalRecognitionId: String, private val answers: List<BlockQuestionResponse>,
    private val internalRecognitionSurvey: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SurveyViewModel(
            profileId, surveyId, internalRecognitionId,
            answers, internalRecognitionSurvey
        ) as T
    }

}

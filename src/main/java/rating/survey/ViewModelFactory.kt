/*
 * Builds SurveyAnswersViewModel from the profile id, survey id and block answers it holds; create
 * ignores modelClass and returns that model cast to T.
 */
package rating.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers

class ViewModelFactory(
    private val profileId: String,
    private val surveyId: String,
    private val blockAnswers: List<InternalSurveyBlockAnswers>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SurveyAnswersViewModel(profileId, surveyId, blockAnswers) as T
    }

}

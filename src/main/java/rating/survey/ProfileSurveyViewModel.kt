/*
 * Keeps one profile's survey, a set of collected block answers, and that profile's internal
 * surveys, which are requested as soon as the model is built.
 */
package rating.survey

import androidx.lifecycle.ViewModel
import app.data.repository.InternalSurveyRepository
import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers

class ProfileSurveyViewModel(private val profileId: String) : ViewModel() {
	private val repository by lazy { InternalSurveyRepository() }
	var survey: Survey? = null
	val answers = mutableSetOf<InternalSurveyBlockAnswers>()
	val profileData = repository.getInternalSurveys(profileId)
}

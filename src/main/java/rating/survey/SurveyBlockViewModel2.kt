/*
 * Loads one survey block and fetches a follow-up question when an option is answered. The block
 * source is picked once, at construction. Each answerQuestion call replaces responseData, so
 * observers must resubscribe.
 */
package rating.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.SurveyBlockRepository
import com.welmelio.guudjob.android.models.SurveyBlock

class SurveyBlockViewModel2(
	surveyId: String,
	blockId: String,
	profileId: String?,
	periodId: String?,
	isPushSurvey: Boolean,
) : ViewModel() {

	private val repository by lazy { SurveyBlockRepository() }

	/**
	 * The performance source needs both ids. For example, with profileId set, periodId null and
	 * isPushSurvey false, the request goes to getSurveyBlockV1.
	 */
	val blockData = if (periodId != null && profileId != null) {
		repository.getPerformanceSurveyBlock(surveyId, blockId, profileId, periodId)
	} else {
		if (isPushSurvey) {
			repository.getSurveyBlock(surveyId, blockId)
		} else {
			repository.getSurveyBlockV1(surveyId, blockId)
		}
	}

	var block: SurveyBlock? = null

	var responseData: LiveData<Resource>? = null
		private set

	fun answerQuestion(questionId: String, optionId: String) {
		responseData = repository.getAdditionalQuestion(questionId, optionId)
	}
}

/*
 * Passes its stored values to a new SurveyBlockViewModel2. The default null ids and false flag
 * select the non-push, non-performance source.
 */
package rating.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SurveyBlockViewModelFactory(
	private val surveyId: String,
	private val blockId: String,
	private val profileId: String? = null,
	private val periodId: String? = null,
	private val isPushSurvey: Boolean = false
) : ViewModelProvider.Factory {

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return SurveyBlockViewModel2(surveyId, blockId, profileId, periodId, isPushSurvey) as T
	}
}

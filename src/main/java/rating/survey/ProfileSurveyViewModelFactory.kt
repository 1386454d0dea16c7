/*
 * Returns a ProfileSurveyViewModel for one profile id, whatever class is requested; the cast is
 * unchecked.
 */
package rating.survey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ProfileSurveyViewModelFactory(private val profileId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileSurveyViewModel(profileId) as T
}

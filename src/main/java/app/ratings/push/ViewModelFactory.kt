/*
 * Returns a new SurveyResponseViewModel whatever model class is asked for.
 */
package app.ratings.push

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SurveyResponseViewModel() as T
    }
}

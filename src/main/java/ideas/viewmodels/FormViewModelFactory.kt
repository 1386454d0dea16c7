/*
 * Creates an IdeaFormViewModel with its default Validator for any requested ViewModel class.
 */
package ideas.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FormViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IdeaFormViewModel() as T
    }

}

package app.profiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the department view model with its department id and optional subsection id; it ignores
 * modelClass, so callers must request DepartmentViewModel.
 */
class DepartmentViewModelFactory(
        private val departmentId: String,
        private val subsectionId: String?)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DepartmentViewModel(departmentId, subsectionId) as T
    }
}

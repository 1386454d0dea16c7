/*
 * Builds a DepartmentDetailViewModel for the given department id and casts it to whatever class is
 * requested.
 */
package app.department2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DepartmentDetailViewModelFactory(private val departmentId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DepartmentDetailViewModel(departmentId) as T
    }
}

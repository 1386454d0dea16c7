/*
 * Lets ViewModelProvider build a DepartmentViewModel bound to one department id, which that view
 * model then loads at once.
 */
package app.department

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DepartmentViewModelFactory(
        private val departmentId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DepartmentViewModel(departmentId) as T
    }
}

package app.profiles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the company view model with its company id; it ignores modelClass, so callers must
 * request CompanyProfilesViewModel.
 */
class CompanyProfilesViewModelFactory(private val companyId: String)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CompanyProfilesViewModel(companyId) as T
    }
}

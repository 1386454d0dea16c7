/*
 * Shows profile search for one company. The view model is built through a factory bound to the
 * company's id. The company and the open-rating flag come from the arguments bundle that
 * newInstance prepares.
 */
package app.profiles

import androidx.lifecycle.ViewModelProviders
import com.welmelio.guudjob.android.models.Company

class CompanyProfilesFragment: CompanyProfileSearchFragment<CompanyProfilesViewModel>() {
    override fun createViewModel(): CompanyProfilesViewModel {
        // Throws if the company has no id. The provider reuses this fragment's existing view model
        // and calls the factory only when none exists yet.
        return ViewModelProviders
                .of(this, CompanyProfilesViewModelFactory(company.id!!))
                .get(CompanyProfilesViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
                company: Company,
                canCreateOpenRating: Boolean) : CompanyProfilesFragment {
            return CompanyProfilesFragment().apply {
                // Fragment arguments are kept when the fragment is recreated, so the company and
                // flag are still available after recreation.
                arguments = CompanyProfileSearchFragment.Args.newBundle(company, canCreateOpenRating)
            }
        }
    }
}

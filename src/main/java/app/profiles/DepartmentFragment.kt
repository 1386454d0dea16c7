/*
 * Shows profile search for a department, optionally narrowed to a subsection. Both ids are read
 * lazily from arguments that newInstance writes on top of the base search bundle. They are then
 * passed to the view model factory.
 */
package app.profiles

import androidx.lifecycle.ViewModelProviders
import com.welmelio.guudjob.android.models.Company

class DepartmentFragment : CompanyProfileSearchFragment<DepartmentViewModel>() {

    /**
     * Read on first use, so the arguments must be set by then; a missing department id throws.
     */
    private val departmentId by lazy { arguments!!.getString(DEPARTMENT_ID)!! }
    /**
     * Null when newInstance was given no subsection, which makes the view model page through the
     * whole department instead.
     */
    private val subsectionId by lazy { arguments!!.getString(SUBSECTION_ID) }

    override fun createViewModel(): DepartmentViewModel {
        return ViewModelProviders
                .of(this, DepartmentViewModelFactory(departmentId, subsectionId))
                .get(DepartmentViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEPARTMENT_ID = "departmentId"
        const val SUBSECTION_ID = "subsectionId"
        fun newInstance(
                company: Company,
                departmentId: String,
                canCreateOpenRating: Boolean,
                subsectionId: String?) : DepartmentFragment {
            return DepartmentFragment().apply {
                // The base bundle carries the company and the open-rating flag, and the two ids go
                // into the same bundle; a null subsection is stored as null.
                arguments = CompanyProfileSearchFragment.Args.newBundle(company, canCreateOpenRating)
                        .apply {
                            putString(DEPARTMENT_ID, departmentId)
                            putString(SUBSECTION_ID, subsectionId)
                        }
            }
        }
    }
}

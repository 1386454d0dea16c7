/*
 * Gives department profile search a paging factory whose source depends on the subsection. Without
 * a subsection it pages through the whole department; with one it pages through that subsection.
 */
package app.profiles

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.welmelio.guudjob.android.restV1.RestServices

class DepartmentViewModel(
        private val departmentId: String, private val subsectionId: String?)
    : CompanyProfileSearchViewModel() {
    override fun createDataSource(query: String?, pagingState: MutableLiveData<PageState>): DataSource.Factory<Int, ProfileItem> {
        // With a subsection set, departmentId is not passed on, and the source is keyed by the
        // subsection id alone. Either way, each create() call returns a new source that shares the
        // query and pagingState.
        return if(subsectionId == null)
            object : DataSource.Factory<Int, ProfileItem>() {
                override fun create(): DepartmentProfilesDataSource = DepartmentProfilesDataSource(
                        departmentId,
                        query,
                        pagingState,
                        RestServices.getInstance()
                )
            }
        else
            object : DataSource.Factory<Int, ProfileItem>() {
                override fun create(): ProfilePagingSource = ProfilePagingSource(
                        subsectionId,
                        query,
                        pagingState,
                        RestServices.getInstance()
                )
            }

    }
}

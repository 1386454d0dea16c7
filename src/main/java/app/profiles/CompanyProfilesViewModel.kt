package app.profiles

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.welmelio.guudjob.android.restV1.RestServices

/**
 * Gives the company search view model a paging factory that loads profiles for one fixed company
 * id.
 */
class CompanyProfilesViewModel(private val companyId: String) : CompanyProfileSearchViewModel() {
    override fun createDataSource(
            query: String?,
            pagingState: MutableLiveData<PageState>) : DataSource.Factory<Int, ProfileItem> {
        //Create companyId-bound factory
        return object : DataSource.Factory<Int, ProfileItem>() {
            /**
             * Each create() call builds a new source with the same company id, query and shared
             * pagingState, so an invalidated source can be replaced.
             */
            override fun create(): ProfileSearchPagingSource = ProfileSearchPagingSource(
                    companyId,
                    query,
                    pagingState,
                    RestServices.getInstance())
        }
    }

}

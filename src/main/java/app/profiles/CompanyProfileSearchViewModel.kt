/*
 * Turns a nullable query into a LiveData of paged profile lists. Each value set on queryText makes
 * switchMap ask the subclass for a data source factory and build a paged list with pages of 20.
 * pagingState is handed to every data source so that it can report whether more pages exist.
 */
package app.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

abstract class CompanyProfileSearchViewModel : ViewModel() {

    val queryText = MutableLiveData<String?>()

    val pagingState = MutableLiveData<PageState>()

    val results: LiveData<PagedList<ProfileItem>> =
            Transformations.switchMap(queryText) { createPagedList(it) }

    protected abstract fun createDataSource(query: String?,
            pagingState: MutableLiveData<PageState>): DataSource.Factory<Int, ProfileItem>

    init {
        pagingState.value = PageState.MORE_PAGES
        // Runs after results is declared, so this null already drives the first, unfiltered list
        // once results is observed.
        queryText.value = null
    }

    private fun createPagedList(queryText: String?): LiveData<PagedList<ProfileItem>> {
        val dataSource = createDataSource(queryText, pagingState)
        val factory = LivePagedListBuilder(dataSource, 20)
        return factory.build()
    }
}

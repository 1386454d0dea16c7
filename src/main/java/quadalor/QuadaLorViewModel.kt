package quadalor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class QuadaLorViewModel(
    private val dataSourceFactory: DataSource.Factory<Int, OpenRatingItem>
) : ViewModel() {
    private val refreshTrigger = MutableLiveData<Unit>()

    /**
     * Each value pushed by refresh() builds a new list, and observers follow the latest one.
     */
    val ratings: LiveData<PagedList<OpenRatingItem>> = Transformations.switchMap(refreshTrigger) { buildRatingsList() }

    // The first list is built as the model is made; later ones on refresh.
    init {
        refresh()
    }

    private fun buildRatingsList(): LiveData<PagedList<OpenRatingItem>> {
        // Every build reuses the same factory, with 20 passed to LivePagedListBuilder each time.
        return LivePagedListBuilder(dataSourceFactory, 20).build()
    }

    fun refresh() {
        refreshTrigger.setValue(Unit)
    }
}

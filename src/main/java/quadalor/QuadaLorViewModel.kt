package quadalor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2

import h0.c_2
import h0.l_2
import h0.u_2

class QuadaLorViewModel(
    private val dataSourceFactory: c_2.c_3<Int, OpenRatingItem>
) : ViewModel() {
    private val refreshTrigger = e0_2<Unit>()

    /**
     * Each value pushed by refresh() builds a new list, and observers follow the latest one.
     */
    val ratings: LiveData<u_2<OpenRatingItem>> = Transformations.c(refreshTrigger) { buildRatingsList() }

    private fun buildRatingsList(): LiveData<u_2<OpenRatingItem>> {
        // Every build reuses the same factory, with 20 passed to l_2 each time.
        return l_2(dataSourceFactory, 20).a()
    }

    fun refresh() {
        refreshTrigger.o(Unit)
    }
}

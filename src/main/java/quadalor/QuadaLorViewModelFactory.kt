package quadalor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import androidx.paging.DataSource

class QuadaLorViewModelFactory(
    private val dataSourceFactory: DataSource.Factory<Int, OpenRatingItem>
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns QuadaLorViewModel whatever modelClass asks for. The cast holds only for
     * that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuadaLorViewModel(dataSourceFactory) as T
}

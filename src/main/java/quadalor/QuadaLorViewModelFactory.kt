package quadalor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import h0.c_2

class QuadaLorViewModelFactory(
    private val dataSourceFactory: c_2.c_3<Int, OpenRatingItem>
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns QuadaLorViewModel whatever modelClass asks for. The cast holds only for
     * that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuadaLorViewModel(dataSourceFactory) as T
}

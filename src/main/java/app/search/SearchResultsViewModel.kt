/*
 * Each new coordinates value switches results to a fresh search-configuration LiveData from the
 * repository. The coordinates are not passed on; only their arrival triggers the request, so
 * results stay empty until coordinates are set.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.SearchRepository

class SearchResultsViewModel : ViewModel() {
    val coordinates = MutableLiveData<Pair<Double, Double>>()

    private val repository by lazy { SearchRepository() }
    val results: LiveData<Resource> = Transformations.switchMap(coordinates) { coordinates -> repository.getSearchConfiguration() }
}

/*
 * Each value of query triggers a new repository request with maxUsers, and switchMap exposes only
 * the newest request as results. init pushes null, so an initial request runs with no query.
 */
package app.twitter.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.Resource
import app.data.repository.TwitterRepository

class TwitterSearchViewModel(private val maxUsers: Int?) : ViewModel() {
    private val repositoryLazy = lazy { TwitterRepository() }

    private val repository get() = repositoryLazy.value

    val query = MutableLiveData<String?>()

    val results: LiveData<Resource> = Transformations.switchMap(query) { query ->
        repository.createTweet(query, maxUsers)
    }

    init {
        query.setValue(null)
    }

}

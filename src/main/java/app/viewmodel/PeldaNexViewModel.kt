/*
 * Loads a ranking for userId and exposes it as a Resource. The first read of ranking creates
 * rankingState, which sets loading and starts the request. Because of this, userId and
 * forceRefresh must be set before that first read. On success, loadSuccess replaces the value. On
 * error, FailureResourceMapper picks the failure state from the current value and the error.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.RankingLoader
import app.resource.Resource
import com.welmelio.guudjob.android.models.PeldaNex
import resource.FailureResourceMapper

class PeldaNexViewModel : ViewModel() {

    lateinit var userId: String

    val ranking: LiveData<Resource<PeldaNex>>
        get() = rankingState

    private val rankingState by lazy {
        MutableLiveData<Resource<PeldaNex>>().apply {
            value = Resource.loading()
            fetchRanking()
        }
    }

    private val rankingStore by lazy { FailureResourceMapper<PeldaNex>() }

    private val rankingRequest by lazy { RankingLoader() }

    /**
     * This is read only when the single request is built. Changing it later has no effect in this
     * class.
     */
    var forceRefresh = false

    private fun fetchRanking()  {
        rankingRequest
            .createRequest(userId, forceRefresh)
            .onSuccess { rankingState.value = rankingState.value!!.loadSuccess(it) }
            .onError { rankingState.value = rankingStore.selectForFailure(rankingState.value!!, it) }
            .execute()
    }
}

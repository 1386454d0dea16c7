/*
 * Loads ratings through RatesRepository page by page, starting with page 1 at construction.
 * loadRatings marks state InProgress and passes this object as callback. onSuccess appends the
 * page to ratings and stores its pagination, which sets the next page requested. A call made while
 * a request is out is ignored.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.RatesRepository
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.android.models.RatingsPaginated
import com.welmelio.guudjob.data.network.response.GetRatesCallback

class RatingsViewModel : ViewModel(), GetRatesCallback {
    enum class RatingsLoadState {
        Idle,
        InProgress,
        Success,
        Error
    }

    val state = MutableLiveData<RatingsLoadState>().apply { value = RatingsLoadState.Idle }
    private val service: RatesRepository by lazy { RatesRepository() }

    val ratings = MutableLiveData<ArrayList<Rating>>().apply { value = arrayListOf() }
    val pagination = MutableLiveData<Pagination>()

    init {
        loadRatings()
    }

    override fun onError() {
        state.value = RatingsLoadState.Error
    }

    override fun onSuccess(ratingsPaginated: RatingsPaginated) {
        state.value = RatingsLoadState.Success
        ratings.value?.apply {
            addAll(ratingsPaginated.ratings)
        }
        // Reassigning the same list notifies observers of the in-place addAll.
        ratings.value = ratings.value
        // Stored after the ratings, so the next loadRatings continues from the page this answer
        // names.
        pagination.value = ratingsPaginated.pagination
    }

    fun loadRatings() {
        if (state.value == RatingsLoadState.InProgress) {
            return
        }
        state.value = RatingsLoadState.InProgress

        // For example, after an answer naming nextPage 3 the call asks for page 3; with no
        // pagination yet it asks for page 1.
        val page = pagination.value?.nextPage ?: 1
        service.fetchRates(page, this)
    }
}

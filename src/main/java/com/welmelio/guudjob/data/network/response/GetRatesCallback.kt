/*
 * Hands the result of one paged ratings request back to the requesting code.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.RatingsPaginated

/**
 * onSuccess receives one page of ratings; onError carries no reason.
 */
interface GetRatesCallback {
    fun onSuccess(ratingsPaginated: RatingsPaginated)
    fun onError()
}

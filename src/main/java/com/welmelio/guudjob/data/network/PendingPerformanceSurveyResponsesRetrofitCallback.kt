/*
 * Turns the Retrofit reply for pending performance survey items into a
 * GetPendingPerformanceSurveyResponsesCallback call. A 2xx reply with a body is converted by
 * PendingPerformanceSurveyResponsesMapper and delivered through onSuccess. Anything else,
 * including a failed transport, results in onError alone.
 */
package com.welmelio.guudjob.data.network

import app.mapper.PendingPerformanceSurveyResponsesMapper
import com.welmelio.guudjob.data.network.response.GetPendingPerformanceSurveyResponsesCallback
import com.welmelio.guudjob.data.network.response.GetPerformancePendingSurveyItemsNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PendingPerformanceSurveyResponsesRetrofitCallback(
    private val callback: GetPendingPerformanceSurveyResponsesCallback
): Callback<GetPerformancePendingSurveyItemsNetworkResponse> {
    override fun onResponse(
        call: Call<GetPerformancePendingSurveyItemsNetworkResponse>,
        response: Response<GetPerformancePendingSurveyItemsNetworkResponse>) {
            // A 2xx status alone is not enough; a null body would make the `!!` below throw, so it
            // is routed to onError.
            if (response.isSuccessful && response.body() != null) {
                val blocks = PendingPerformanceSurveyResponsesMapper.toPendingPerformanceSurveyResponses(response.body()!!)
                callback.onSuccess(blocks)
            } else {
                callback.onError()
            }
    }

    override fun onFailure(call: Call<GetPerformancePendingSurveyItemsNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

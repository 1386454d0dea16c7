/*
 * Adapts a Retrofit call for performance survey items to GetPerformanceSurveyResponsesCallback,
 * using the PerformanceSurveyResponsesMapper object directly instead of an injected mapper. A
 * successful status with a non-null body is mapped and sent to onSuccess. Any other status, a null
 * body or a transport failure calls onError, and neither the status code nor the Throwable is
 * forwarded.
 */
package com.welmelio.guudjob.data.network

import app.mapper.PerformanceSurveyResponsesMapper
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyItemsNetworkResponse
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyResponsesCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PerformanceSurveyItemsCallback(private val callback: GetPerformanceSurveyResponsesCallback) :
    Callback<GetPerformanceSurveyItemsNetworkResponse> {

    override fun onResponse(
        call: Call<GetPerformanceSurveyItemsNetworkResponse>,
        response: Response<GetPerformanceSurveyItemsNetworkResponse>
    ) {

        if (response.isSuccessful && response.body() != null) {
            PerformanceSurveyResponsesMapper.mapPerformanceSurveyResponses(response.body()!!).let {
                callback.onSuccess(it)
            }
        } else {
            callback.onError()
        }

    }

    override fun onFailure(call: Call<GetPerformanceSurveyItemsNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

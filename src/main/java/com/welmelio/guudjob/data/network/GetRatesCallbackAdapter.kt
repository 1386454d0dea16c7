/*
 * Bridges a Retrofit ratings call to GetRatesCallback. Only a successful status with a non-null
 * body reaches the injected RatingsMapper and then onSuccess. Every other response, and every
 * transport failure, calls onError, and the status code or Throwable is dropped.
 */
package com.welmelio.guudjob.data.network

import app.mapper.RatingsMapper
import com.welmelio.guudjob.data.network.response.GetRatesCallback
import com.welmelio.guudjob.data.network.response.GetRatesNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetRatesCallbackAdapter(private val mapper: RatingsMapper, private val callback: GetRatesCallback) :
    Callback<GetRatesNetworkResponse> {

    override fun onResponse(
        call: Call<GetRatesNetworkResponse>,
        response: Response<GetRatesNetworkResponse>
    ) {

        if (response.isSuccessful && response.body() != null) {

            mapper.mapRatings(response.body()!!).let {
                callback.onSuccess(it)
            }
        } else {
            callback.onError()
        }
    }

    override fun onFailure(call: Call<GetRatesNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

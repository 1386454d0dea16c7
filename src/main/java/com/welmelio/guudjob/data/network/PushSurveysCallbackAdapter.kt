/*
 * Feeds a Retrofit push-surveys response to GetAvailablePushSurveysCallback. Unlike the other
 * adapters, it takes no mapper instance and converts through PushSurveyMapper.Factory, so the
 * callback is the only state it holds.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysCallback
import com.welmelio.guudjob.data.network.response.GetAvailablePushSurveysNetworkResponse
import app.mapper.PushSurveyMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Pasa los datos recibidos por la red al callback a través del mapper
class PushSurveysCallbackAdapter internal constructor(private val callback: GetAvailablePushSurveysCallback) : Callback<GetAvailablePushSurveysNetworkResponse> {
    override fun onFailure(call: Call<GetAvailablePushSurveysNetworkResponse>, t: Throwable) {
        callback.onError()
    }
    override fun onResponse(call: Call<GetAvailablePushSurveysNetworkResponse>, response: Response<GetAvailablePushSurveysNetworkResponse>) {
        // onSuccess is reached only for a 2xx status with a body. An HTTP error or an empty body
        // goes to onError, just like a transport failure.
        if (response.isSuccessful && response.body() != null) {
            val pushSurveys = PushSurveyMapper.Factory.toPushSurveys(response.body()!!)
            callback.onSuccess(pushSurveys)
        } else {
            callback.onError()
        }
    }
}

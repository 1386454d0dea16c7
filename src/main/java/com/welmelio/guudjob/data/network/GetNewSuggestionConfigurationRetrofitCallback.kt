/*
 * Turns the Retrofit reply for the new suggestion configuration request into a
 * GetNewSuggestionConfigurationCallback call. The body of a 2xx reply is converted by
 * NewSuggestionConfigurationMapper and delivered through onSuccess. A non-2xx status, an absent
 * body and a network failure all go to onError, so the consumer cannot tell these cases apart.
 */
package com.welmelio.guudjob.data.network

import app.mapper.NewSuggestionConfigurationMapper
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationCallback
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetNewSuggestionConfigurationRetrofitCallback(
    private val callback: GetNewSuggestionConfigurationCallback
)  : Callback<GetNewSuggestionConfigurationNetworkResponse> {
    override fun onResponse(
        call: Call<GetNewSuggestionConfigurationNetworkResponse>,
        response: Response<GetNewSuggestionConfigurationNetworkResponse>) {
            // The body null check guards the `!!` on the next line for 2xx replies without
            // content.
            if (response.isSuccessful && response.body() != null) {
                val configuration = NewSuggestionConfigurationMapper.toNewSuggestionConfiguration(response.body()!!)
                callback.onSuccess(configuration)
            } else {
                callback.onError()
            }
    }

    override fun onFailure(call: Call<GetNewSuggestionConfigurationNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

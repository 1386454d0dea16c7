/*
 * Turns the Retrofit result of an internal-recognitions request into a call on
 * GetInternalRecognitionsCallback. On success, the injected mapper builds the paginated
 * recognition objects from the body. Any other result reaches the callback as onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsCallback
import com.welmelio.guudjob.data.network.response.GetInternalRecognitionsNetworkResponse
import app.mapper.RecognitionObjectsPaginatedMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InternalRecognitionsCallbackAdapter internal constructor(
        private val mapper: RecognitionObjectsPaginatedMapper,
        private val callback: GetInternalRecognitionsCallback
) : Callback<GetInternalRecognitionsNetworkResponse> {

    /**
     * Transport failures land here. The throwable is dropped, so the callback learns only that the
     * request failed.
     */
    override fun onFailure(call: Call<GetInternalRecognitionsNetworkResponse>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(call: Call<GetInternalRecognitionsNetworkResponse>, response: Response<GetInternalRecognitionsNetworkResponse>) {
        // An HTTP error status or an empty 2xx body goes to onError.
        if (response.isSuccessful && response.body() != null) {
            val recognitions = mapper.toRecognitionObjectsPaginated(response.body()!!)
            callback.onSuccess(recognitions)
        } else {
            callback.onError()
        }
    }
}

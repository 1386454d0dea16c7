/*
 * Bridges a Retrofit rooms call to GetRoomsCallback, mapping a successful non-null body through
 * the RoomsMapper object rather than an injected mapper.
 */
package com.welmelio.guudjob.data.network

import app.mapper.RoomsMapper
import com.welmelio.guudjob.data.network.response.GetRoomsCallback
import com.welmelio.guudjob.data.network.response.GetRoomsNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetRoomsCallbackAdapter(private val callback: GetRoomsCallback) :
    Callback<GetRoomsNetworkResponse> {

    override fun onResponse(
        call: Call<GetRoomsNetworkResponse>,
        response: Response<GetRoomsNetworkResponse>
    ) {

        when {

            response.isSuccessful && response.body() != null -> RoomsMapper.mapRooms(response.body()!!).let {
                callback.onSuccess(it)
            }
            // Checked only after the success branch, so a 403 reaches onForbidden. Any other
            // failed status, or a success with a null body, goes to onError.
            response.code() == 403 -> callback.onForbidden()
            else -> callback.onError()
        }
    }

    override fun onFailure(call: Call<GetRoomsNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

/*
 * Delivers the outcome of a room-ideas request to GetRoomIdeasCallback. A successful body is
 * turned into a room by mapRoomIdeas and passed to onSuccess; everything else becomes onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomIdeasNetworkResponse
import app.mapper.RoomIdeasMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoomIdeasCallbackAdapter internal constructor(private val mapper: RoomIdeasMapper, private val callback: GetRoomIdeasCallback) : Callback<GetRoomIdeasNetworkResponse> {
    override fun onFailure(call: Call<GetRoomIdeasNetworkResponse>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(call: Call<GetRoomIdeasNetworkResponse>, response: Response<GetRoomIdeasNetworkResponse>) {
        // Any non-2xx status, 404 included, is treated as an error here.
        // RoomIdeasNotFoundCallbackAdapter handles 404 differently.
        if (response.isSuccessful && response.body() != null) {
            val room = mapper.mapRoomIdeas(response.body()!!)
            callback.onSuccess(room)
        } else {
            callback.onError()
        }
    }
}

/*
 * Follows the same flow as RoomIdeasCallbackAdapter with one added case: a 404 reply counts as
 * success with no room. This means GetRoomIdeasCallback.onSuccess has to accept null.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetRoomIdeasCallback
import com.welmelio.guudjob.data.network.response.GetRoomIdeasNetworkResponse
import app.mapper.RoomIdeasMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RoomIdeasNotFoundCallbackAdapter internal constructor(private val mapper: RoomIdeasMapper, private val callback: GetRoomIdeasCallback) : Callback<GetRoomIdeasNetworkResponse> {
    override fun onFailure(call: Call<GetRoomIdeasNetworkResponse>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(call: Call<GetRoomIdeasNetworkResponse>, response: Response<GetRoomIdeasNetworkResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val room = mapper.mapRoomIdeas(response.body()!!)
            callback.onSuccess(room)
        } else {
            // For example, a 404 gives onSuccess(null) and a 500 gives onError. A 200 with an
            // empty body also lands in this branch and gives onError, not null.
            if (response.code() == 404) {
                //if 404, return null
                callback.onSuccess(null)
            } else {
                callback.onError()
            }
        }
    }
}

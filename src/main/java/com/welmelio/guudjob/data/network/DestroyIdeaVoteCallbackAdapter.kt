/*
 * Turns Retrofit results of a vote removal into calls on DestroyIdeaVoteCallback. A successful
 * status with a non-null body is mapped by the injected IdeaVoteMapper and passed to onSuccess. An
 * error status, a null body or a transport failure all end in onError, with no details passed on.
 */
package com.welmelio.guudjob.data.network

import app.mapper.IdeaVoteMapper
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DestroyIdeaVoteCallbackAdapter(
    private val mapper: IdeaVoteMapper,
    private val callback: DestroyIdeaVoteCallback
) : Callback<DestroyIdeaVoteNetworkResponse> {

    override fun onResponse(
        call: Call<DestroyIdeaVoteNetworkResponse>,
        response: Response<DestroyIdeaVoteNetworkResponse>
    ) {

        if (response.isSuccessful && response.body() != null) {

            mapper.toIdeaVoteFromDestroy(response.body()!!).let {
                callback.onSuccess(it)
            }
        } else {
            callback.onError()
        }

    }

    override fun onFailure(call: Call<DestroyIdeaVoteNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

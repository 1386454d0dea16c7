/*
 * Turns the Retrofit reply to a create-idea-vote request into a call on the app's own
 * CreateIdeaVoteCallback. A 2xx status with a body is converted by the injected IdeaVoteMapper and
 * passed to onSuccess. A non-2xx status, a missing body or a transport failure all end in onError,
 * with no detail passed on.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreateIdeaVoteCallback
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteNetworkResponse
import app.mapper.IdeaVoteMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateIdeaVoteRetrofitCallback(
    private val ideaVoteMapper: IdeaVoteMapper,
    private val callback: CreateIdeaVoteCallback
)  : Callback<CreateIdeaVoteNetworkResponse> {
    override fun onResponse(
        call: Call<CreateIdeaVoteNetworkResponse>,
        response: Response<CreateIdeaVoteNetworkResponse>) {
        // Both checks are needed because a 2xx reply can still have a null body, and the `!!`
        // below relies on it.
        if (response.isSuccessful && response.body() != null) {
            val idea = ideaVoteMapper.toIdeaVoteFromCreate(response.body()!!)
            callback.onSuccess(idea)
        } else {
            callback.onError()
        }
    }

    override fun onFailure(call: Call<CreateIdeaVoteNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

/*
 * Bridges a Retrofit idea-comments call to a GetIdeaCommentsCallback. On success, the injected
 * mapper builds the paginated comments and hands them to onSuccess. Every other outcome is
 * reported through onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetIdeaCommentsCallback
import com.welmelio.guudjob.data.network.response.IdeaCommentsNetworkResponse
import app.mapper.IdeaCommentsMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IdeaCommentsCallbackAdapter internal constructor(private val mapper: IdeaCommentsMapper, private val callback: GetIdeaCommentsCallback) : Callback<IdeaCommentsNetworkResponse> {
    override fun onFailure(call: Call<IdeaCommentsNetworkResponse>, t: Throwable) {
        callback.onError()
    }
    override fun onResponse(call: Call<IdeaCommentsNetworkResponse>, response: Response<IdeaCommentsNetworkResponse>) {
        // An HTTP error status and a 2xx reply with no body both go to onError, and no cause is
        // passed on. Checking the body first keeps the !! below from throwing.
        if (response.isSuccessful && response.body() != null) {
            val ideaComments = mapper.toIdeaCommentsPaginated(response.body()!!)
            callback.onSuccess(ideaComments)
        } else {
            callback.onError()
        }
    }
}

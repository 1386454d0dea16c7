package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.DestroyIdeaCommentCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DestroyIdeaCommentCallbackAdapter(
    private val callback: DestroyIdeaCommentCallback,
    private val commentId: String
) : Callback<Unit> {

    /**
     * A successful status is enough, even with a null body. On success the caller gets back the
     * commentId given to this adapter, not anything read from the response.
     */
    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful) {
            callback.onSuccess(commentId)
        } else {
            callback.onError()
        }
    }

    /**
     * Network failures and HTTP errors both end in onError; the Throwable is not passed on.
     */
    override fun onFailure(call: Call<Unit>, e: Throwable) {
        callback.onError()
    }
}

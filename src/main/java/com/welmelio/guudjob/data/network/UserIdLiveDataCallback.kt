/*
 * Publishes the result of a user-id request into a MutableLiveData as a Resource. A reply that
 * carries an id becomes a SuccessResource holding it; anything else becomes an ErrorState wrapping
 * a new ConnectionException. Because setValue is used, these callbacks must run on the main
 * thread.
 */
package com.welmelio.guudjob.data.network

import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.data.network.response.GetUserIdNetworkResponse
import com.welmelio.guudjob.data.repository.ConnectionException
import app.data.repository.ErrorState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserIdLiveDataCallback internal constructor(private val liveData: MutableLiveData<Resource>) : Callback<GetUserIdNetworkResponse> {
    override fun onResponse(call: Call<GetUserIdNetworkResponse>, response: Response<GetUserIdNetworkResponse>) {
        // A 2xx reply whose body lacks userId is still reported as an error, and HTTP errors such
        // as 401 also appear as a ConnectionException.
        val resource = if (response.isSuccessful && response.body()?.userId != null) {
            SuccessResource(response.body()?.userId)
        } else {
            ErrorState(ConnectionException())
        }
        liveData.setValue(resource)
    }
    /**
     * The throwable is only printed; observers never receive it.
     */
    override fun onFailure(call: Call<GetUserIdNetworkResponse>, t: Throwable) {
        (t as java.lang.Throwable).printStackTrace()
        liveData.setValue(ErrorState(ConnectionException()))
    }
}

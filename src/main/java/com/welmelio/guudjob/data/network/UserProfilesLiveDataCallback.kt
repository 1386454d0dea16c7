/*
 * Writes the outcome of a user-profiles request into a MutableLiveData<Resource>. A successful
 * body is converted by SimpleProfileMapper into a SuccessResource. HTTP errors, empty bodies and
 * transport failures all become an ErrorState with a new ConnectionException.
 */
package com.welmelio.guudjob.data.network

import androidx.lifecycle.MutableLiveData
import com.welmelio.guudjob.android.restV1.mapper.SimpleProfileMapper
import com.welmelio.guudjob.data.network.response.GetUserProfilesNetworkResponse
import com.welmelio.guudjob.data.repository.ConnectionException
import app.data.repository.ErrorState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserProfilesLiveDataCallback internal constructor(private val liveData: MutableLiveData<Resource>) : Callback<GetUserProfilesNetworkResponse> {

    /**
     * The throwable is only printed, so observers see the same ConnectionException whatever the
     * cause.
     */
    override fun onFailure(call: Call<GetUserProfilesNetworkResponse>, t: Throwable) {
        (t as java.lang.Throwable).printStackTrace()
        liveData.setValue(ErrorState(ConnectionException()))
    }

    override fun onResponse(call: Call<GetUserProfilesNetworkResponse>, response: Response<GetUserProfilesNetworkResponse>) {
        // The body is checked for null before it reaches SimpleProfileMapper.transform, so an
        // empty 2xx reply becomes an error rather than being mapped.
        val resource = if (response.isSuccessful && response.body() != null) {
            val profile = SimpleProfileMapper.transform(response.body())
            SuccessResource(profile)
        } else {
            ErrorState(ConnectionException())
        }
        // setValue must be called on the main thread, which is where Retrofit delivers callbacks
        // on Android by default.
        liveData.setValue(resource)
    }
}

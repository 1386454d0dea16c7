/*
 * Turns the Retrofit reply for the main company profiles request into a
 * GetMainCompanyProfilesCallback call. Only the body's profiles field is mapped, by
 * SimpleProfileMapper. The consumer gets onSuccess only when the status is 2xx, the body exists
 * and the mapped result is non-null. All other cases, including a transport failure, end in
 * onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.restV1.mapper.SimpleProfileMapper
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesCallback
import com.welmelio.guudjob.data.network.response.GetMainCompanyProfilesNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetMainCompanyProfilesRetrofitCallback(
    private val callback: GetMainCompanyProfilesCallback
)  : Callback<GetMainCompanyProfilesNetworkResponse> {
    override fun onResponse(
        call: Call<GetMainCompanyProfilesNetworkResponse>,
        response: Response<GetMainCompanyProfilesNetworkResponse>) {
        if (response.isSuccessful && response.body() != null) {
            val categories = SimpleProfileMapper.transform(response.body()!!.profiles)
            // A null mapping result counts as an error, so even a 2xx reply with a body can reach
            // onError.
            if(categories != null)
                callback.onSuccess(categories)
            else
                callback.onError()
        } else {
            callback.onError()
        }
    }

    override fun onFailure(call: Call<GetMainCompanyProfilesNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

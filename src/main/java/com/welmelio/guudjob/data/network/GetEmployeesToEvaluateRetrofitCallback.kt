/*
 * Turns the Retrofit reply for the performance-survey employees-to-evaluate request into a
 * GetEmployeesToEvaluateCallback call. A 2xx reply with a body is turned into ProfilesPaginated by
 * a ProfileMapper and handed to onSuccess. Every other outcome, including a transport failure,
 * reports only onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.ProfilesPaginated
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.data.network.response.GetEmployeesToEvaluateCallback
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyEmployeesToEvaluateNetworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetEmployeesToEvaluateRetrofitCallback(
    private val callback: GetEmployeesToEvaluateCallback
) : Callback<GetPerformanceSurveyEmployeesToEvaluateNetworkResponse> {
    override fun onResponse(call: Call<GetPerformanceSurveyEmployeesToEvaluateNetworkResponse>, response: Response<GetPerformanceSurveyEmployeesToEvaluateNetworkResponse>) {
        if (response.isSuccessful && response.body() != null) {
            // A fresh ProfileMapper is created for each successful reply instead of being passed
            // in through the constructor, so changing the mapper means editing this line.
            val mapper = ProfileMapper()
            val profiles: ProfilesPaginated = mapper.transformWithPagination(response.body()!!)
            callback.onSuccess(profiles)
        } else {
            callback.onError()
        }
    }

    override fun onFailure(call: Call<GetPerformanceSurveyEmployeesToEvaluateNetworkResponse>, t: Throwable) {
        callback.onError()
    }
}

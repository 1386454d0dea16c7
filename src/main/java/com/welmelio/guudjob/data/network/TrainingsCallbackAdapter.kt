/*
 * Adapts a Retrofit trainings request to GetTrainingsCallback. A successful body is converted into
 * a paginated result through TrainingsPaginatedMapper, and every other outcome is reported through
 * onError.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.GetTrainingsCallback
import com.welmelio.guudjob.data.network.response.GetTrainingsNetworkResponse
import app.mapper.TrainingsPaginatedMapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TrainingsCallbackAdapter internal constructor(private val mapper: TrainingsPaginatedMapper, private val callback: GetTrainingsCallback) : Callback<GetTrainingsNetworkResponse> {
    override fun onFailure(call: Call<GetTrainingsNetworkResponse>, t: Throwable) {
        callback.onError()
    }

    override fun onResponse(call: Call<GetTrainingsNetworkResponse>, response: Response<GetTrainingsNetworkResponse>) {
        // The null-body check comes first so the !! below cannot throw. A successful reply without
        // a body therefore lands in onError.
        if (response.isSuccessful && response.body() != null) {
            val trainingsPaginated = mapper.toTrainingsPaginated(response.body()!!)
            callback.onSuccess(trainingsPaginated)
        } else {
            callback.onError()
        }
    }
}

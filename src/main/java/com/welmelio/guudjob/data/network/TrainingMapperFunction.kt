/*
 * The function form of TrainingMapper: each call hands the network training response to toTraining
 * and returns its result.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.Training
import com.welmelio.guudjob.data.network.response.GetTrainingNetworkResponse
import app.mapper.TrainingMapper

internal class TrainingMapperFunction(private val mapper: TrainingMapper) : (GetTrainingNetworkResponse) -> Training {

    override fun invoke(response: GetTrainingNetworkResponse): Training {
        return mapper.toTraining(response)
    }

}

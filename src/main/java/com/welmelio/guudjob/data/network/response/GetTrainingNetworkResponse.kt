/*
 * Wraps a single training entity in a field that may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.TrainingEntity

data class GetTrainingNetworkResponse(
    val training: TrainingEntity?
)

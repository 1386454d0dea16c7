/*
 * Holds a page of trainings along with its pagination data, and both fields are nullable.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.TrainingEntity

data class GetTrainingsNetworkResponse(
    val trainings: ArrayList<TrainingEntity>?,
    val pagination: PaginationEntity?
)

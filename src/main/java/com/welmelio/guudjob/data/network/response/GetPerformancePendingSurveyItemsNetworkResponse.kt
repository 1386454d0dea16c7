/*
 * Holds a page of pending survey entities and its pagination, both nullable; Gson fills the list
 * from the annotated key, not from the property name.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.PendingPerformanceSurveyEntity

import com.google.gson.annotations.SerializedName

data class GetPerformancePendingSurveyItemsNetworkResponse(
    @SerializedName("performace_surveys")
    val performanceSurveys: List<PendingPerformanceSurveyEntity>?,
    val pagination: PaginationEntity?
)

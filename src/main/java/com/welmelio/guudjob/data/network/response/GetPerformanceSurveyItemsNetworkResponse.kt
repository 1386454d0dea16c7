/*
 * Holds one page of performance survey response entities with its pagination data, and either
 * field may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.PerformanceSurveyResponseEntity

data class GetPerformanceSurveyItemsNetworkResponse(
    val surveyResponses: List<PerformanceSurveyResponseEntity>?,
    val pagination: PaginationEntity?
)

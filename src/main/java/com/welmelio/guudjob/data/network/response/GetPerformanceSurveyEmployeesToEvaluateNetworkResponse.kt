/*
 * Holds one page of profile entities to evaluate with its pagination, and both fields may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.PaginationEntity
import com.welmelio.guudjob.android.restV1.entity.SimpleProfileEntity

data class GetPerformanceSurveyEmployeesToEvaluateNetworkResponse(
    val profiles: List<SimpleProfileEntity>?,
    val pagination: PaginationEntity?
)

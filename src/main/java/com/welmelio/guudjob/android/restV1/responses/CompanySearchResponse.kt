/*
 * Carries two nullable lists, company results and place results; callers must handle either being
 * null.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.CompanySearchResultEntity
import com.welmelio.guudjob.android.restV1.entity.PlaceSearchResultEntity

data class CompanySearchResponse(
    val companies: List<CompanySearchResultEntity>?,
    val places: List<PlaceSearchResultEntity>?
)

/*
 * Holds one survey period as returned by the network: its identifier, blocks, start and end dates,
 * and draft response identifier.
 */
package com.welmelio.guudjob.data.network.response

data class SurveyPeriodEntity (
    val id: String?,
    val blocks: List<SurveyBlockEntity>?,
    val startDate: String?,
    val endDate: String?,
    val surveyResponseDraftId: String?
)

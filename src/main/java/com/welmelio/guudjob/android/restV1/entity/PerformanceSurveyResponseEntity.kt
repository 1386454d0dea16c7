/*
 * Bundles a response id with a nested ProfileEntity and PerformanceSurveyEntity, a preview string,
 * four nullable Boolean flags and two more ids. Because the flags are Boolean?, a check needs ==
 * true, since null is neither true nor false.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PerformanceSurveyResponseEntity(
    val id: String?,
    val profile: ProfileEntity?,
    val survey: PerformanceSurveyEntity?,
    val linkEmailPreview: String?,
    val draft: Boolean?,
    val canEdit: Boolean?,
    val canContinue: Boolean?,
    val isValidated: Boolean?,
    val surveyPeriodId: String?,
    val firstBlockId: String?
)

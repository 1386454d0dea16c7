/*
 * Groups an id, name, description, a doneAt string and a nested SurveyResultsEntity, all nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PerformanceSurveyEntity (
    val id: String?,
    val name: String?,
    val description: String?,
    val doneAt: String?,
    val surveyResults: SurveyResultsEntity?
)

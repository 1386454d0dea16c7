/*
 * Ties one profileId to its list of PerformanceSurveyBlockAnswers.
 */
package com.welmelio.guudjob.data.network.models

data class PerformanceSurveyMultipleAnswer(
    val profileId: String,
    val blockAnswers: List<PerformanceSurveyBlockAnswers>
)

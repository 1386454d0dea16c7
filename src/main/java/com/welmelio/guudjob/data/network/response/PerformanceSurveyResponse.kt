/*
 * Bundles a user's profile, overall survey results and nullable per-block results, all
 * Serializable.
 */
package com.welmelio.guudjob.data.network.response

import java.io.Serializable

data class PerformanceSurveyResponse(
    val profile: PerformanceSurveyUserProfile,
    val surveyResults: SurveyResults,
    val blocksResults: List<BlockResult>?
) : Serializable

/*
 * Nullable survey percentage and target, so null stays distinct from zero.
 */
package com.welmelio.guudjob.data.network.response

import java.io.Serializable

data class SimpleSurveyResults(
    val surveyPercentage: Float?,
    val surveyTarget: Float?
) : Serializable

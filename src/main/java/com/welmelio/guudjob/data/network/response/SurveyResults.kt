/*
 * Carries survey figures as strings, and is Serializable so it can travel inside Java
 * serialization.
 */
package com.welmelio.guudjob.data.network.response

import java.io.Serializable

data class SurveyResults (
    val surveyPeriod: String?,
    val surveyPercentage: String?,
    val surveyTarget: String?,
    val surveyPercentageCoworkers: String?
) : Serializable

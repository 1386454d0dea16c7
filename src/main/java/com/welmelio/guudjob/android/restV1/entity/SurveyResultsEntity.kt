/*
 * Survey percentage and target, each a nullable Float, held together.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SurveyResultsEntity(val surveyPercentage: Float?,
                               val surveyTarget: Float?)

/*
 * Holds one answer's text for a question; marked Serializable.
 */
package com.welmelio.guudjob.android.models

import java.io.Serializable

data class SurveyAnswer(val id: String, val questionId:String, val content:String): Serializable

/*
 * All three fields default to null, so an instance can be built with none of them.
 */
package com.welmelio.guudjob.data.network.response

data class CreateInternalSurveyAnswersResponse(
    val status: Int? = null,
    val notSaved: String? = null,
    val errors: List<String>? = null
)

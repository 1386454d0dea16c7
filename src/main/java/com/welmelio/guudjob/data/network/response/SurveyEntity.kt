/*
 * Top-level survey holding its blocks, plus nullable email-to-employee and anonymous flags.
 */
package com.welmelio.guudjob.data.network.response

data class SurveyEntity(
    val id: String?,
    val name: String?,
    val blocks: List<SurveyBlockEntity>?,
    val sendEmailToEmployee: Boolean?,
    val anonymous: Boolean?
)

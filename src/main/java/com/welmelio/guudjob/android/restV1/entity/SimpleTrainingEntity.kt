/*
 * Holds title, id and daysToComplete; days arrive as a nullable String.
 */
package com.welmelio.guudjob.android.restV1.entity

data class SimpleTrainingEntity(
    val title: String?,
    val id: String?,
    val daysToComplete: String?)

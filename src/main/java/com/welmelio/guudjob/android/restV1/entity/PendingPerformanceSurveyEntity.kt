/*
 * Holds an id, a name and a scope, any of which may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PendingPerformanceSurveyEntity(
    val id: String?,
    val name: String?,
    val scope: String?
)

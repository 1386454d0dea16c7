/*
 * Profile option with job, rating type and edit flag; JSON keys match property names.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ProfileOptionEntity(
    val id: String?,
    val ratingType: Int?,
    val job: JobEntity?,
    val editable: Boolean?
)

/*
 * Average rating plus per-category entries; either may be null if absent.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ProfileProgressEntity(
    val avgRate: Double?,
    val category: List<ProfileCategoryEntity>?
)

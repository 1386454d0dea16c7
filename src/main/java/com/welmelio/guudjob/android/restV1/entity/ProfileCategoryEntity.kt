/*
 * Pairs a name with a nullable Double minPoints value; either may be absent.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ProfileCategoryEntity(
    val name: String?,
    val minPoints: Double?
)

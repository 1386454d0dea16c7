/*
 * Carries five nullable Boolean canShow flags and an Int visibilityForUser. A null flag fails an
 * if check unless it is compared with == true.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ProfileDetailConfigurationEntity (
    val canShowPublicRatings: Boolean?,
    val canShowInternalRatings: Boolean?,
    val canShowInternalRecognitions: Boolean?,
    val canShowProfileProgress: Boolean?,
    val canShowPeldaNex: Boolean?,
    val visibilityForUser: Int?
)

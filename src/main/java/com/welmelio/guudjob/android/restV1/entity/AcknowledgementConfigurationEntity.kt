/*
 * Acknowledgement settings held in read-only fields; every field is nullable, so callers must
 * handle each missing value.
 */
package com.welmelio.guudjob.android.restV1.entity

data class AcknowledgementConfigurationEntity(
    val profile: ProfileEntity?,
    val company: CompanyEntity?,
    val medal: AvatarEntity?,
    val reasons: List<ReasonEntity>?,
    val helpButton: String?,
    val allowPrivateVisibility: Boolean?
)

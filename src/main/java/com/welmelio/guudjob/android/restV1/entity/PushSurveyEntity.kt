/*
 * Survey summary where startDate stays an unparsed string; every field is nullable, so it may be
 * missing.
 */
package com.welmelio.guudjob.android.restV1.entity

data class PushSurveyEntity(
    val id: String?,
    val name: String?,
    val description: String?,
    val firstBlockId: String?,
    val startDate: String?,
    val mainCompanyAvatar: AvatarEntity?,
    val anonymous: Boolean?
)

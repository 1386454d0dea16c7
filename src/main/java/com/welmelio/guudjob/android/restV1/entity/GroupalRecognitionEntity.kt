/*
 * Holds a group recognition: group image and name, reason, member profiles and medal.
 */
package com.welmelio.guudjob.android.restV1.entity

/**
 * Every field is nullable; it extends InternalRatingEntity.
 */
data class GroupalRecognitionEntity(val groupImage: UrlEntity?,
                                    val groupName: String?,
                                    val reason: ReasonEntity?,
                                    val profiles: List<ProfileEntity>?,
                                    val medal: AvatarEntity?) : InternalRatingEntity()

/*
 * Describes a reason with an id, a name, a description and two images that share the AvatarEntity
 * type.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ReasonEntity(val id: String?,
                        val name: String?,
                        val avatar: AvatarEntity?,
                        val image: AvatarEntity?,
                        val description: String?)

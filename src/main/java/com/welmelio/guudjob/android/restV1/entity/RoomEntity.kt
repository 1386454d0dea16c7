/*
 * Holds one room's nullable details, including whether publishing is allowed.
 */
package com.welmelio.guudjob.android.restV1.entity

data class RoomEntity (
    val id: String?,
    val name: String?,
    val roomType: String?,
    val publishingAllowed: Boolean?,
    val icon: AvatarEntity?
)

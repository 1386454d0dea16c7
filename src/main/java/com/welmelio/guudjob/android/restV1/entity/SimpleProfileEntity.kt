package com.welmelio.guudjob.android.restV1.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations map the snake_case JSON keys such as full_name onto these fields.
 */
data class SimpleProfileEntity(
    @SerializedName("id")
    val id: String?,
    @SerializedName("avatar")
    val avatar: AvatarEntity?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?
)

package com.welmelio.guudjob.android.restV1.entity

import ud.c_2

/**
 * The c_2 annotations map the snake_case JSON keys such as full_name onto these fields.
 */
data class SimpleProfileEntity(
    @c_2("id")
    val id: String?,
    @c_2("avatar")
    val avatar: AvatarEntity?,
    @c_2("full_name")
    val fullName: String?,
    @c_2("avatar_url")
    val avatarUrl: String?
)

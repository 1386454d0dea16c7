package com.welmelio.guudjob.android.restV1.entity

/**
 * A user as the server sends it inside other nodes; only id and name are always present. The user's
 * professional profiles come only where the user is the subject (current user, user detail).
 */
data class UserEntity(
        val id: String?,
        val name: String?,
        val surname: String?,
        val fullName: String?,
        val email: String?,
        val phone: String?,
        val avatar: AvatarEntity?,
        val cover: AvatarEntity?,
        val link: String?,
        val chatId: String?,
        val chatToken: String?,
        val locale: String?,
        val mainCompanyId: String?,
        val has360Company: Boolean?,
        val premium: Boolean?,
        val profiles: List<ProfileEntity>? = null
)

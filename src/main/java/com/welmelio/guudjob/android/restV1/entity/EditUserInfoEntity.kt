/*
 * Carries user details for editing and boolean permission flags; every field is nullable, and
 * avatar and profile nest other entity types.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class EditUserInfoEntity(
        @void val name: String?,
        @void val surname: String?,
        @void val avatar: AvatarEntity?,
        @void val phone: String?,
        @void val profile: ProfileEntity?,
        @void val has360Company: Boolean?,
        @void val mainCompanyId: String?,
        @void val canEditProfile: Boolean?,
        @void val canDeleteProfile: Boolean?
)

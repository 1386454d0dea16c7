/*
 * Describes an external rating source with display texts, an avatar and a url, all nullable.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class ExternalRatingProviderEntity(
        @void val title: String?,
        @void val actionText: String?,
        @void val avatar: AvatarEntity?,
        @void val url: String?
)

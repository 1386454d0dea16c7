/*
 * Holds a profile whose id and email must be non-null, while the three name fields may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

@EntityValidator
data class FacebookProfileEntity(
        @notVoid val id: String,
        @void val name: String?,
        @notVoid val email: String,
        @void val firstName: String?,
        @void val lastName: String?
)

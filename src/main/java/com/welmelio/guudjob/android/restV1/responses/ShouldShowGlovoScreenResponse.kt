/*
 * Pairs a nullable yes/no result with a profile entity that cannot be null.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

data class ShouldShowGlovoScreenResponse(
    val result: Boolean?,
    val profile: ProfileEntity
)

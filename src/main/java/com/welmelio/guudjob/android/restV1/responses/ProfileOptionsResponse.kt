/*
 * Holds a list of profile options; the list is nullable, so callers cannot assume it exists.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ProfileOptionEntity

data class ProfileOptionsResponse(
    val profiles: List<ProfileOptionEntity>?
)

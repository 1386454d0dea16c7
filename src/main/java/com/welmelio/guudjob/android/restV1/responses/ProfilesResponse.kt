/*
 * Holds a nullable list of profiles and inherits the members of PaginationResponse alongside it.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ProfileEntity

data class ProfilesResponse(
    val profiles: List<ProfileEntity>?
) : PaginationResponse()

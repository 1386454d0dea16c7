/*
 * Wraps a list of simple profile entities, and the list itself may be null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.SimpleProfileEntity

data class GetUserProfilesNetworkResponse(
    val profiles: List<SimpleProfileEntity>?
)

/*
 * Wraps a nullable ArrayList of simple profile entities, so callers must handle null.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.restV1.entity.SimpleProfileEntity

import java.util.ArrayList

data class GetMainCompanyProfilesNetworkResponse(
    val profiles: ArrayList<SimpleProfileEntity>?
)

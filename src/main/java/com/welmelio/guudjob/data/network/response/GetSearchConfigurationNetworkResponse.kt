/*
 * Carries one nullable Boolean flag, so it can be true, false or null.
 */
package com.welmelio.guudjob.data.network.response

data class GetSearchConfigurationNetworkResponse(
    val twitterModuleEnabled: Boolean?
)

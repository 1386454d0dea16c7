/*
 * Wraps the injected app.mapper mapper of the same simple name as a function that turns a search
 * configuration network response into a SearchConfiguration.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.SearchConfiguration
import com.welmelio.guudjob.data.network.response.GetSearchConfigurationNetworkResponse

class SearchConfigurationMapper(private val mapper: app.mapper.SearchConfigurationMapper): (GetSearchConfigurationNetworkResponse) -> (SearchConfiguration) {

    override fun invoke(p1: GetSearchConfigurationNetworkResponse): SearchConfiguration {
        return mapper.mapSearchConfiguration(p1)
    }
}

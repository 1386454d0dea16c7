/*
 * Exposes IdeasConfigurationMapper as a (GetIdeasConfigurationNetworkResponse) ->
 * IdeasConfiguration function, so callers need not depend on the mapper type. invoke just
 * delegates to toIdeasConfiguration.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.IdeasConfiguration
import com.welmelio.guudjob.data.network.response.GetIdeasConfigurationNetworkResponse
import app.mapper.IdeasConfigurationMapper

internal class IdeasConfigurationMapperFunction(private val mapper: IdeasConfigurationMapper) : (GetIdeasConfigurationNetworkResponse) -> IdeasConfiguration {
    override fun invoke(response: GetIdeasConfigurationNetworkResponse): IdeasConfiguration {
        return mapper.toIdeasConfiguration(response)
    }
}

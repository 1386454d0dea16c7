/*
 * Builds the ideas configuration from its response, reading only can_upload_image; a null flag
 * throws instead of defaulting to false.
 */
package app.mapper

import com.welmelio.guudjob.android.models.IdeasConfiguration
import com.welmelio.guudjob.data.network.response.GetIdeasConfigurationNetworkResponse

class IdeasConfigurationMapper {

    fun toIdeasConfiguration(response: GetIdeasConfigurationNetworkResponse): IdeasConfiguration {
        return IdeasConfiguration(response.can_upload_image ?: throw Exception("missing ideas configuration field"))
    }
}

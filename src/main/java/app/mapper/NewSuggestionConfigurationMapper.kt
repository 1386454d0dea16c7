/*
 * Maps the new-suggestion configuration response to its model, treating a null canBeConfidential
 * as false so a missing flag does not throw.
 */
package app.mapper

import com.welmelio.guudjob.android.models.NewSuggestionConfiguration
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationNetworkResponse

class NewSuggestionConfigurationMapper {

    companion object {

        fun toNewSuggestionConfiguration(response: GetNewSuggestionConfigurationNetworkResponse): NewSuggestionConfiguration {
            return NewSuggestionConfiguration(response.canBeConfidential ?: false)
        }
    }
}

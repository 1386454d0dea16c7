/*
 * Turns the search-configuration response into a SearchConfiguration whose showTwitter copies
 * twitterModuleEnabled. There is no default, so a missing flag throws instead of falling back to
 * false.
 */
package app.mapper

import com.welmelio.guudjob.android.models.SearchConfiguration
import com.welmelio.guudjob.data.network.response.GetSearchConfigurationNetworkResponse

class SearchConfigurationMapper {

    fun mapSearchConfiguration(response: GetSearchConfigurationNetworkResponse): SearchConfiguration {

        return SearchConfiguration(

                showTwitter = response.twitterModuleEnabled
                        ?: throw Exception("twitter module enabled missing")

        )

    }

}

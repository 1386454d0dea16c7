/*
 * Forwards suggestion configuration and category fetches to the DataSource calls
 * getNewSuggestionConfiguration2 and getMainSuggestionCategories2. Results arrive through the
 * supplied callbacks, and the return types are inferred from those calls.
 */
package app.data.repository

import com.welmelio.guudjob.data.network.NetworkRepository
import com.welmelio.guudjob.data.network.response.GetMainSuggestionCategoriesCallback
import com.welmelio.guudjob.data.network.response.GetNewSuggestionConfigurationCallback

class SuggestionRepository(
    private val dataSource: DataSource = NetworkRepository()
) {

    fun fetchNewSuggestionConfiguration(callback: GetNewSuggestionConfigurationCallback) =
        dataSource.getNewSuggestionConfiguration2(callback)

    fun fetchMainSuggestionCategories(callback: GetMainSuggestionCategoriesCallback) =
        dataSource.getMainSuggestionCategories2(callback)
}

/*
 * Builds a CompanySearchTask from the search text and the optional coordinates each time create is
 * called.
 */
package app.companysearch

import app.search.SearchFactory
import com.welmelio.guudjob.android.models.CompanySearchResult

class CompanySearchFactory : SearchFactory<CompanySearchResult> {

    override fun create(
        text: String?,
        latitude: Double?,
        longitude: Double?
    ): CompanySearchTask {
        return CompanySearchTask(text, latitude, longitude)
    }
}

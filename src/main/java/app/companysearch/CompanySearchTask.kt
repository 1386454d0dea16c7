/*
 * Runs one company search against the REST service and reports mapped results through the
 * callbacks held by SearchTask. An anonymous callback is built and passed to searchCompanyByText.
 * It combines SearchResultCallback's error handling with ICompanySearchCallback. On success, the
 * company and place entity lists are mapped into one result list.
 */
package app.companysearch

import app.callbacks.SearchResultCallback
import app.search.SearchTask
import app.support.LocationDistance
import com.welmelio.guudjob.android.models.CompanySearchResult
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.CompanySearchResultEntity
import com.welmelio.guudjob.android.restV1.entity.PlaceSearchResultEntity
import com.welmelio.guudjob.android.restV1.interfaces.ICompanySearchCallback
import com.welmelio.guudjob.android.restV1.mapper.CompanySearchResultMapper

class CompanySearchTask(
    text: String?,
    latitude: Double?,
    longitude: Double?
) : SearchTask<CompanySearchResult>(text, latitude, longitude) {

    override fun search() {
        // An origin is built only when both coordinates are present; if either is null, the mapper
        // receives null.
        val origin = when {
            latitude != null && longitude != null -> LocationDistance(latitude!!, longitude!!)
            else -> null
        }
        object : SearchResultCallback(
            errorCallback
        ), ICompanySearchCallback {
            override fun onSuccess(
                companies: List<CompanySearchResultEntity>,
                places: List<PlaceSearchResultEntity>
            ) {
                // A failure while mapping goes to onUnknownFailure instead of escaping from the
                // network callback. If callback is null, the result is dropped.
                try {
                    callback?.invoke(
                        CompanySearchResultMapper(origin)
                            .transform(companies, places)
                    )
                } catch (e: Exception) {
                    onUnknownFailure(e)
                }
            }
        }.run {
            RestServices.getInstance().searchCompanyByText(
                text,
                latitude,
                longitude,
                limited,
                this
            )
        }
    }
}

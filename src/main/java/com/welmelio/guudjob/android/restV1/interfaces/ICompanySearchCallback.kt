/*
 * Receiver for a search result given as two lists, one of companies and one of places.
 */
package com.welmelio.guudjob.android.restV1.interfaces

import com.welmelio.guudjob.android.restV1.entity.CompanySearchResultEntity
import com.welmelio.guudjob.android.restV1.entity.PlaceSearchResultEntity

interface ICompanySearchCallback : IRestInterface {
    fun onSuccess(companies: List<CompanySearchResultEntity>, places: List<PlaceSearchResultEntity>)
}

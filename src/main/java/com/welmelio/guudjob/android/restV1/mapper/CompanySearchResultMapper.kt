/*
 * Merges company search hits and place search hits into one list of CompanySearchResult items,
 * tagged COMPANY or PLACE. Each hit goes through a private transform that throws on a missing id,
 * name or address. tryToTransform catches that error, logs it and yields null, and the public
 * transform filters those nulls out. When a distance measurer is supplied, each item also gets its
 * distance from the hit's coordinates.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.DistanceMeasurer
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.CompanyItemType
import com.welmelio.guudjob.android.models.CompanySearchResult
import com.welmelio.guudjob.android.restV1.entity.CompanySearchResultEntity
import com.welmelio.guudjob.android.restV1.entity.PlaceSearchResultEntity

/**
 * This measurer is optional; when it is null, every result's distance is null.
 */
class CompanySearchResultMapper(
    private val distanceCalculator: DistanceMeasurer?
) {

    @Suppress("unused")
    private companion object {
        private val TAG = CompanySearchResultMapper::class.java.simpleName
    }

    private fun transform(result: CompanySearchResultEntity): CompanySearchResult {
        val companyId = result.id ?: throw Exception("missing company id")
        val type = CompanyItemType.COMPANY
        val name = result.name ?: throw Exception("missing company name")
        val avatarUrl = result.avatarUrl
        val fullAddress = result.address?.let {
            AddressMapper.transformToModel(it)
        }?.rawAddress ?: throw Exception("missing company address")
        val latitude = result.address!!.latitude
        val longitude = result.address!!.longitude
        // The coordinates are passed as a latitude-to-longitude pair.
        val distance = distanceCalculator?.distanceTo(latitude to longitude)
        val avgRate = result.avgRate
        val ratesCount = result.ratesCount
        return CompanySearchResult(companyId, type, name, avatarUrl,
            fullAddress, latitude, longitude, distance, avgRate, ratesCount)
    }

    /**
     * The company and place overloads share the same handling: catch the error, log it and return
     * null.
     */
    private fun tryToTransform(result: CompanySearchResultEntity): CompanySearchResult? {
        return try {
            transform(result)
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(TAG, exception)
            null
        }
    }

    private fun tryToTransform(result: PlaceSearchResultEntity): CompanySearchResult? {
        return try {
            transform(result)
        } catch (exception: Exception) {
            ErrorLogger.instance.logError(TAG, exception)
            null
        }
    }

    private fun transform(result: PlaceSearchResultEntity): CompanySearchResult {
        // The place id fills the companyId slot of the result.
        val companyId = result.placeId ?: throw Exception("missing place id")
        val type = CompanyItemType.PLACE
        val name = result.name ?: throw Exception("missing place name")
        val fullAddress = result.address?.let {
            AddressMapper.transformToModel(it)
        }?.rawAddress ?: throw Exception("missing place address")
        // A null address already threw above, so the assertions cannot fail.
        val latitude = result.address!!.latitude
        val longitude = result.address!!.longitude
        val distance = distanceCalculator?.distanceTo(latitude to longitude)
        // Places carry no avatar, average rate or rates count, so those fields are null in the
        // result.
        return CompanySearchResult(companyId, type, name, null,
            fullAddress, latitude, longitude, distance, null, null)
    }

    fun transform(
        companies: List<CompanySearchResultEntity>,
        places: List<PlaceSearchResultEntity>
    ): List<CompanySearchResult> {
        val companyItems = companies.map { tryToTransform(it) }
        val placeItems = places.map { tryToTransform(it) }
        // Companies come first and places after them, each in input order. Failed entries leave no
        // gap, so two companies and one broken place give two items.
        return (companyItems + placeItems).filterNotNull()
    }
}

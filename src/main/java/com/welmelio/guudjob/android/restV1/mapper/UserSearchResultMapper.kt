/*
 * Converts user search entities from the REST layer into UserSearchResult models, with a
 * capitalized full name, a small avatar URL, rating fields and an optional distance from the
 * caller's location. transform maps every entity and calls createFullName for each one, so a
 * missing id or name throws out of the whole call.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.extensions.isEmptyOrNull
import app.support.DistanceMeasurer
import app.support.LocationDistance
import com.welmelio.guudjob.android.models.UserSearchResult
import com.welmelio.guudjob.android.restV1.entity.UserSearchResultEntity
import org.apache.commons.text.WordUtils.capitalizeFully

// TODO fail fast: If there's missing something, no user is returned
class UserSearchResultMapper {
    /**
     * capitalizeFully lowercases each word and uppercases its first letter, so "JOHN" and "smith"
     * become "John Smith". Without a surname the first name is returned alone; without a name the
     * method throws.
     */
    private fun createFullName(name: String?, surname: String?): String {
        if(name.isEmptyOrNull()) throw Exception("missing user name")
        val transformedName = capitalizeFully(name!!)
        if(surname.isEmptyOrNull()) return transformedName
        val transformedSurname = capitalizeFully(surname!!)
        return transformedName + " " + transformedSurname
    }

    fun transform(results: List<UserSearchResultEntity>, currentLocation: Pair<Double, Double>?): List<UserSearchResult> {
        // The measurer is built once per call, and with no current location every distance stays
        // null.
        val distanceMeasurer: DistanceMeasurer? = if(currentLocation != null) LocationDistance(currentLocation.first, currentLocation.second) else null
        return results.map {
            val id = it.userId ?: throw Exception("missing user id")
            val imageUrl = it.userAvatar?.let { AvatarMapper.transform(it)?.smallUrl }
            val name = createFullName(it.userName, it.userSurname)

            // A ratings count of exactly zero makes both the average and the count null. A
            // distance needs both an address and a measurer.
            UserSearchResult(
                id,
                imageUrl,
                name,
                it.jobName,
                it.companyName,
                if(it.profileRatingsCount != 0) it.profileAvg else null,
                if(it.profileRatingsCount != 0) it.profileRatingsCount else null,
                it.address?.let { distanceMeasurer?.distanceTo(Pair(it.latitude, it.longitude)) }
            )
        }
    }
}

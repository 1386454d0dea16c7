/*
 * InternalRating subtype carrying group details and profiles; only reason is mutable.
 */
package com.welmelio.guudjob.android.models

import app.profiles.CompanyProfile

class PriteNor(val groupName: String?, val groupImage: String?, var reason: AcknowledgementReason? = null, val medal: String?, val profiles: List<Profile>) : InternalRating() {

    fun simpleProfiles(): List<CompanyProfile> {
        // Profiles without a user still map, with null name and images.
        return profiles.map { CompanyProfile(it.id, it.user?.fullName, it.user?.avatar, it.user?.thumbnailUrl) }
    }

}

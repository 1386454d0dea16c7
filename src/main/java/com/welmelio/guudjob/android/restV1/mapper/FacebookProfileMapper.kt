/*
 * Turns a Facebook profile entity into a SocialProfile, passing id, email and last name through as
 * they are, choosing a display name and building small and large picture addresses from the
 * profile id.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.extensions.isNotEmptyOrNull
import com.welmelio.guudjob.android.models.SocialProfile
import com.welmelio.guudjob.android.restV1.entity.FacebookProfileEntity

class FacebookProfileMapper() {

    fun transform(profile: FacebookProfileEntity): SocialProfile {
        return SocialProfile(
            profile.id,
            profile.email,
            getName(profile),
            profile.lastName,
            getSmallPicture(profile),
            getLargePicture(profile)
        )
    }

    private fun getSmallPicture(profile: FacebookProfileEntity): String {
        return getPicture(profile, "small")
    }

    private fun getLargePicture(profile: FacebookProfileEntity): String {
        return getPicture(profile, "large")
    }

    /**
     * Builds the Graph API picture address for the id and size type, so id 123 with small gives a
     * path ending in 123/picture?type=small.
     */
    private fun getPicture(profile: FacebookProfileEntity, type: String): String {
        return "https://graph.facebook.com/" + profile.id + "/picture?type=" + type
    }

    /**
     * Prefers firstName, falls back to name, and throws when both are null or empty.
     */
    private fun getName(profile: FacebookProfileEntity): String {
        if (profile.firstName.isNotEmptyOrNull()) {
            return profile.firstName!!
        } else if (profile.name.isNotEmptyOrNull()) {
            return profile.name!!
        } else {
            throw Exception("neither first name nor name provided")
        }
    }
}

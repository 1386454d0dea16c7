/*
 * Converts profile entities and the user-profiles network response into CompanyProfile objects
 * through companion functions. The response and list overloads both end in the single-entity
 * transform, so one entity without an id aborts the whole list with a RuntimeException. A null
 * source yields null rather than an empty list.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.profiles.CompanyProfile
import com.welmelio.guudjob.android.restV1.entity.SimpleProfileEntity
import com.welmelio.guudjob.data.network.response.GetUserProfilesNetworkResponse

class SimpleProfileMapper() {

    companion object {
        fun transform(entity: SimpleProfileEntity): CompanyProfile {

            if (entity.id == null) {
                throw RuntimeException("Missing profile id")
            } else {
                // The avatar object is optional and becomes null when absent; avatarUrl is passed
                // through separately as given.
                val topAvatar = entity.avatar?.let { AvatarMapper.transform(it) }

                return CompanyProfile(entity.id,
                        entity.fullName, topAvatar, entity.avatarUrl)
            }
        }

        fun transform(source: GetUserProfilesNetworkResponse?) : List<CompanyProfile>? {
            // Copies the profiles into an ArrayList to match the list overload; a null response or
            // null profiles gives null.
            return transform(source?.profiles?.let { ArrayList(it)})
        }

        fun transform(source: ArrayList<SimpleProfileEntity>?) : List<CompanyProfile>? {
            if (source != null) {
                return source.map { entity -> transform(entity) }
            } else {
                return null
            }
        }
    }
}

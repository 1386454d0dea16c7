/*
 * Part of the backend stand-in (see Backend.kt): what a user does with their own professional profiles —
 * which of them may ask for ratings, a profile's share link.
 */
package backend

import backend.Backend.Profile
import backend.Backend.Reply

/** The public link of a profile, as the share and ask-for-ratings screens hand it on. */
fun Backend.shareLink(p: Profile) = "http://127.0.0.1:$port/p/${p.id}"

fun Backend.profileRoutes() {
    // The app names the user here (the path says profile): either finds the user whose profiles are offered.
    route("GET", "/api/v1/profiles/{profile_id}/can_ask_for_ratings_profiles") { req ->
        val id = req.groups[0]
        val owner = users[id] ?: profiles[id]?.let { users[it.userId] } ?: return@route error(404, "NOT_FOUND")
        if (owner !== req.user) return@route error(403, "FORBIDDEN")
        Reply(200, mapOf("profiles" to profilesOf(owner).map { p ->
            mapOf("id" to p.id, "rating_type" to (if (p.companyId == null) 1 else 2), "job" to mapOf("id" to p.job, "name" to p.job), "editable" to true)
        }))
    }
    route("GET", "/api/v1/profiles/{profile_id}/share_info") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("profile" to profileJson(p) + ("url_to_share" to shareLink(p))))
    }
}

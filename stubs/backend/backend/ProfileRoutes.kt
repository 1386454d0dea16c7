/*
 * Part of the backend stand-in (see Backend.kt): what a user does with their own professional profiles —
 * which of them may ask for ratings, a profile's share link, what its edit screen may change, the jobs
 * searched for a new one, its job and description, leaving its company and joining another (a picked
 * place names the company it stands for).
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
    // The jobs known are the ones profiles hold (a job's id is its name): those whose name holds the text.
    route("GET", "/api/v1/jobs/search") { req ->
        val text = req.param("text").orEmpty()
        Reply(200, mapOf("jobs" to profiles.values.map { it.job }.distinct().filter { it.contains(text, ignoreCase = true) }
            .sorted().map { mapOf("id" to it, "name" to it) }))
    }
    // Routes on the signed-in user's own profile: others' are refused.
    fun own(method: String, path: String, handler: (Backend.Request, Profile) -> Reply) = route(method, path) { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        if (p.userId != req.user!!.id) error(403, "FORBIDDEN") else handler(req, p)
    }
    own("GET", "/api/v2/profiles/{profile_id}/edit") { _, p ->
        Reply(200, mapOf("profile" to profileJson(p), "profile_configuration" to mapOf("can_change_job" to true,
            "can_change_company" to (p.companyId != null), "can_change_description" to true,
            "can_leave_company" to (p.companyId != null), "can_delete_profile" to true)))
    }
    own("PUT", "/api/v2/profiles/{profile_id}") { req, p ->
        req.param("profile[job_id]")?.let { p.job = it }
        req.param("profile[description]")?.let { p.description = it }
        Reply(200, "{}")
    }
    own("POST", "/api/v1/profiles/{profile_id}/leave_company") { _, p ->
        if (p.companyId == null) return@own error(422, "NO_COMPANY")
        p.companyId = null
        Reply(200, "{}")
    }
    own("PUT", "/api/v1/profiles/{profile_id}/to_employee") { req, p ->
        val company = companies[req.param("profile[place_id]").orEmpty()] ?: return@own error(404, "NOT_FOUND")
        p.companyId = company.id
        Reply(200, "{}")
    }
}

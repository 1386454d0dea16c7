/*
 * Part of the backend stand-in (see Backend.kt): what a user does with their own professional profiles —
 * which of them may ask for ratings, a profile's share link, what its edit screen may change, the jobs
 * searched for a new one, its job and description, leaving its company and joining another (a picked
 * place names the company it stands for), and adding a profile: an employee one at a picked place's
 * company, or a freelance one offered at an address; a freelance one's new address and description.
 */
package backend

import backend.Backend.Company
import backend.Backend.Profile
import backend.Backend.Reply

/**
 * The company a picked place stands for: a known company (the place id is its id), else a place the stand-in
 * knows, which becomes a company under the place's id (without hyphens, as company ids are) the first time.
 */
fun Backend.companyAt(placeId: String): Company? = companies[placeId] ?: places[placeId]?.let { place ->
    companies.getOrPut(place.id.replace("-", "")) {
        Company(place.id.replace("-", ""), place.name).apply { address = place.address; latitude = place.latitude; longitude = place.longitude }
    }
}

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
        val company = companyAt(req.param("profile[place_id]").orEmpty()) ?: return@own error(404, "NOT_FOUND")
        p.companyId = company.id
        Reply(200, "{}")
    }
    // A new profile of the user's, with the job picked (a job's id is its name) and a description.
    fun create(req: Backend.Request, company: Company?) = req.param("profile[job_id]")?.let { job ->
        addProfile(req.user!!, job, company).apply { description = req.param("profile[description]") }
    }
    route("POST", "/api/v1/profiles/employee") { req ->
        val company = companyAt(req.param("profile[place_id]").orEmpty()) ?: return@route error(404, "NOT_FOUND")
        create(req, company)?.let { Reply(201, "{}") } ?: error(422, "MISSING_JOB")
    }
    // The city is the address's last part, as a maps service would name it for the coordinates.
    fun address(req: Backend.Request, raw: String) = mapOf("raw_address" to raw, "city" to raw.substringAfterLast(",").trim(),
        "latitude" to req.param("profile[latitude]")?.toDouble(), "longitude" to req.param("profile[longitude]")?.toDouble())
    route("POST", "/api/v1/profiles/freelance") { req ->
        val raw = req.param("profile[raw_address]") ?: return@route error(422, "MISSING_ADDRESS")
        val p = create(req, null) ?: return@route error(422, "MISSING_JOB")
        p.address = address(req, raw)
        Reply(201, "{}")
    }
    // An edit of a freelance profile sends only what changed: a new address, a new description, or both.
    own("PUT", "/api/v1/profiles/{profile_id}/freelance") { req, p ->
        req.param("profile[raw_address]")?.let { p.address = address(req, it) }
        req.param("profile[description]")?.let { p.description = it }
        Reply(200, "{}")
    }
}

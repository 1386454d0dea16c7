/*
 * Part of the backend stand-in (see Backend.kt): a company's page — whether it has sections (and
 * which), its details and what the user may do there, and the professional profiles of its employees; a
 * profile's page, with its counts and the sections the viewer sees (RatingListRoutes.kt).
 */
package backend

import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.Section

fun Backend.sectionJson(s: Section): Map<String, Any?> = mapOf("id" to s.id, "name" to s.name,
    "count_profiles" to profiles.values.count { it.sectionId in s.ids() }, "subsections" to s.subsections.map { sectionJson(it) })

fun Backend.profileJson(p: Profile) = mapOf(
    "id" to p.id, "user" to users[p.userId]?.let { userJson(it) }, "job" to mapOf("id" to p.job, "name" to p.job),
    "company" to p.companyId?.let { companies[it] }?.let { companyJson(it) }, "description" to p.description, "address" to p.address,
    "section" to p.companyId?.let { companies[it] }?.sections?.firstOrNull { p.sectionId in it.ids() }?.let { mapOf("id" to it.id, "name" to it.name) },
) + ratingCountsJson(p)

fun Backend.companyRoutes() {
    route("GET", "/api/v1/companies/{company_id}/options") { req ->
        val c = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("show_sections" to c.sections.isNotEmpty()))
    }
    route("GET", "/api/v1/companies/{company_id}/sections") { req ->
        val c = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("company" to companyJson(c) + ("sections" to c.sections.map { sectionJson(it) })))
    }
    route("GET", "/api/v1/companies/{company_id}") { req ->
        val c = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("company" to companyJson(c), "company_configuration" to mapOf(
            "can_do_void_rate" to c.canRateOpenly, "can_show_profiles" to c.showsProfiles, "help_button" to null)))
    }
    route("GET", "/api/v1/companies/{company_id}/profiles") { req -> profilesPage(req) { it.companyId == req.groups[0] } }
    route("GET", "/api/v1/profiles/{profile_id}") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("profile" to profileJson(p), "profile_configuration" to profileSectionsJson(req.user!!, p) + mapOf(
            "can_show_pelda_nex" to inJobRanking(p))))
    }
}

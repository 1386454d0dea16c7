/*
 * Part of the backend stand-in (see Backend.kt): a company's departments (sections) and their
 * subsections — whether a department lists its subsections, its page with its company, and the
 * professional profiles working in it (in any of its subsections) or in one subsection. Also users'
 * links (/u/{slug}) and the reports and blocks of users.
 */
package backend

import backend.Backend.Company
import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.Section

/** The section's id and those of its subsections, at any depth. */
fun Section.ids(): Set<String> = setOf(id) + subsections.flatMap { it.ids() }

/** One page of the profiles that [keep] takes whose user's full name contains the "name" query, by name. */
fun Backend.profilesPage(req: Backend.Request, keep: (Profile) -> Boolean): Reply {
    val query = req.param("name").orEmpty()
    val found = profiles.values.filter(keep)
        .mapNotNull { p -> users[p.userId]?.let { p to "${it.name} ${it.surname}" } }
        .filter { it.second.contains(query, ignoreCase = true) }.sortedBy { it.second }.map { profileJson(it.first) }
    return Reply(200, page("profiles", found, req.param("page")?.toIntOrNull() ?: 1))
}

/** The department with [id] (one of a company's sections), with its company. */
fun Backend.departmentOf(id: String): Pair<Company, Section>? =
    companies.values.firstNotNullOfOrNull { c -> c.sections.firstOrNull { it.id == id }?.let { c to it } }

/** The subsection with [id], from any company's departments. */
fun Backend.subsectionOf(id: String): Section? =
    companies.values.flatMap { it.sections }.flatMap { it.subsections }.firstOrNull { it.id == id }

/** A user's link names them by their full name, lower case, words joined by "-". */
fun slugOf(u: Backend.User) = "${u.name} ${u.surname}".lowercase().split(Regex("[^\\p{L}0-9]+")).filter { it.isNotEmpty() }.joinToString("-")

fun Backend.departmentRoutes() {
    route("GET", "/api/v1/sections/{section_id}/options") { req ->
        val (_, d) = departmentOf(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("show_subsections" to d.subsections.isNotEmpty()))
    }
    route("GET", "/api/v1/sections/{section_id}/subsections") { req ->
        val (_, d) = departmentOf(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("section" to sectionJson(d)))
    }
    route("GET", "/api/v1/sections/{section_id}/profiles") { req ->
        val (_, d) = departmentOf(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val ids = d.ids()
        profilesPage(req) { it.sectionId in ids }
    }
    route("GET", "/api/v1/subsections/{subsection_id}/profiles") { req ->
        val s = subsectionOf(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        profilesPage(req) { it.sectionId == s.id }
    }
    route("GET", "/api/v1/sections/{section_id}") { req ->
        val (c, d) = departmentOf(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("section" to sectionJson(d) + ("company" to companyJson(c)),
            "section_configuration" to mapOf("can_do_void_rate" to c.canRateOpenly, "help_button" to null)))
    }
    route("GET", "/api/v1/users/slugs/{slug}") { req ->
        val u = users.values.sortedBy { it.id }.firstOrNull { slugOf(it) == req.groups[0] } ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("id" to u.id))
    }
    route("POST", "/api/v2/users/{user_id}/report") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        reports += req.user!!.id to u.id
        Reply(200, "{}")
    }
    route("POST", "/api/v1/users/{user_id}/block") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        blocks += req.user!!.id to u.id
        Reply(200, "{}")
    }
}

/*
 * Part of the backend stand-in (see Backend.kt): the home timelines, built from what the stand-in keeps.
 * The company timeline holds what was given at the user's main company or one of its companies; the
 * global one what was given anywhere and is not internal (a recognition is internal to its company, so it
 * shows on the company timeline only, a group's on the recognition tab only; a rating shows on both). A private item
 * shows only to its author and those it is about.
 */
package backend

import backend.Backend.Reply
import backend.Backend.User

/**
 * A kept item of the timelines: when and at which company it was given, by whom, about which users,
 * whether it is internal to its company or private, and its resource node (the key names its kind).
 */
class TimelineEntry(
    val createdAt: String, val companyId: String?, val authorId: String, val subjectIds: List<String?>,
    val internal: Boolean, val private: Boolean, val resource: Map<String, Any?>,
)

/**
 * What the timelines are built from: the kept recognitions, and the regular and open ratings (public ones
 * reach the global timeline; internal ratings are on no timeline).
 */
fun Backend.timelineEntries(): List<TimelineEntry> = acknowledgements.values.map { a ->
    TimelineEntry(a.createdAt, a.companyId, a.authorId, a.profileIds.map { profiles[it]?.userId }, internal = true,
        private = a.isPrivate, resource = recognitionJson(a))
} + ratings.values.filter { it.kind == "regular" || it.kind == "open" }.map { r ->
    val rated = r.profileId?.let { profiles[it] }
    TimelineEntry(r.createdAt, r.companyId ?: rated?.companyId, r.authorId, listOf(rated?.userId), internal = false,
        private = r.isPrivate, resource = mapOf((if (r.kind == "open") "void_rate" else "rate") to ratingJson(r)))
}

/**
 * The entries that [viewer] sees, newest first: those of the viewer's main company and its companies
 * when [company] is set, else the public ones of everywhere; private ones only to their author and subject.
 */
fun Backend.timelineItems(entries: List<TimelineEntry>, viewer: User, company: Boolean): List<TimelineEntry> {
    val main = mainCompanyOf(viewer)
    return entries.filter { e ->
        val atCompany = main != null && e.companyId != null && (e.companyId == main.id || companies[e.companyId]?.mainCompanyId == main.id)
        (if (company) atCompany else !e.internal) && e.subjectIds.any { visibleTo(viewer, e.private, e.authorId, it) }
    }.sortedByDescending { it.createdAt }
}

fun Backend.timelineRoutes() {
    fun timeline(req: Backend.Request, company: Boolean, pageParam: String): Reply {
        // Their items have no group kind: a group recognition shows on the recognition tab only.
        val items = timelineItems(timelineEntries(), req.user!!, company).filter { "groupal_recognition" !in it.resource }
            .map { mapOf("resource" to it.resource) }
        return Reply(200, page("timeline_items", items, req.param(pageParam)?.toIntOrNull() ?: 1))
    }
    route("GET", "/api/v1/main_companies/current/timeline") { req -> timeline(req, company = true, pageParam = "page") }
    // The app sends the next page the last answer named as the offset, starting at 1.
    route("GET", "/api/v1/timeline") { req -> timeline(req, company = false, pageParam = "offset") }
    // The recognition tab: the company timeline's recognitions (co-workers, one or a group) and its clients' ratings.
    route("GET", "/api/v2/main_companies/current/timeline_recognitions") { req ->
        val items = timelineItems(timelineEntries(), req.user!!, company = true)
            .filter { it.internal }.map { mapOf("recognition_object" to it.resource) }
        Reply(200, page("recognition_items", items, req.param("page")?.toIntOrNull() ?: 1))
    }
    route("GET", "/api/v1/rates") { req ->
        val items = timelineItems(timelineEntries(), req.user!!, company = true).mapNotNull { it.resource["rate"] }
        Reply(200, page("rates", items, req.param("page")?.toIntOrNull() ?: 1))
    }
}

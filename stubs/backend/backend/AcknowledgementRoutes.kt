/*
 * Part of the backend stand-in (see Backend.kt): recognitions (acknowledgements). A user recognises a
 * colleague's professional profile of their main company, or a group of them, for one of the company's
 * values (reasons); the stand-in keeps each one with its author, profiles, company, value, comment, role,
 * privacy and the answers to its questions, and edits change the kept one.
 */
package backend

import backend.Backend.Auth
import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.User
import java.util.UUID

/** One of a company's values, which a recognition is given for. */
class Reason(val id: String, val name: String, val description: String? = null)

/**
 * A recognition by [authorId] of [profileIds] (one profile, or a group under [groupName]) at [companyId]
 * (the author's main company). [role] is the app's relationship code (-1 subordinate, 0 peer, 1 manager,
 * 2 other); [answers] are the answers to its questions by question id.
 */
class Acknowledgement(val id: String, val authorId: String, var profileIds: List<String>, val companyId: String?) {
    var reasonId: String? = null
    var comment: String = ""
    var role: Int? = null
    var isPrivate = false
    var groupName: String? = null
    val answers = mutableMapOf<String, String>()
    val createdAt: String = now()
}

/** How many recognitions one user may give. */
const val ACKNOWLEDGEMENTS_PER_USER = 10

/** App error codes of the acknowledge check: this profile is recognised already, or none are left. */
const val ERROR_ACKNOWLEDGED_ALREADY = 15
const val ERROR_NO_ACKNOWLEDGEMENTS_LEFT = 16

fun Backend.acknowledgementsLeft(u: User) = ACKNOWLEDGEMENTS_PER_USER - acknowledgements.values.count { it.authorId == u.id }

/** A colleague's profile: another user's, at the author's main company or one of its companies, which has recognitions on. */
fun Backend.canAcknowledge(author: User, p: Profile): Boolean {
    val main = mainCompanyOf(author) ?: return false
    val company = p.companyId?.let { companies[it] } ?: return false
    return p.userId != author.id && (company.id == main.id || company.mainCompanyId == main.id) &&
        main.products.containsKey("recognition")
}

private fun Backend.medalJson() = "http://127.0.0.1:$port/medals/recognition.png".let { mapOf("url_small" to it, "url_medium" to it, "url_big" to it) }

/** A value, with its badge (a placeholder image on the stand-in's address). */
fun Backend.reasonJson(r: Reason) = mapOf("id" to r.id, "name" to r.name, "description" to r.description,
    "avatar" to "http://127.0.0.1:$port/reasons/${r.id}.png".let { mapOf("url_small" to it, "url_medium" to it, "url_big" to it) })

fun Backend.acknowledgementJson(a: Acknowledgement): Map<String, Any?> {
    val company = a.companyId?.let { companies[it] }
    return mapOf(
        "id" to a.id, "comment" to a.comment, "created_at" to a.createdAt, "position" to (a.role ?: 0),
        "visibility" to (if (a.isPrivate) 0 else 1), "user" to users[a.authorId]?.let { userJson(it) },
        "profile" to profiles[a.profileIds.first()]?.let { profileJson(it) },
        "reason" to company?.reasons?.firstOrNull { it.id == a.reasonId }?.let { reasonJson(it) }, "medal" to medalJson(),
        "main_company" to company?.let { mapOf("id" to it.id, "name" to it.name) },
        "internal_recognitions_left" to users[a.authorId]?.let { acknowledgementsLeft(it) },
        "extra_questions" to company?.acknowledgementQuestions.orEmpty().filterKeys { it.toString() !in a.answers }
            .map { (id, content) -> mapOf("id" to id, "content" to content) },
    )
}

/** A group recognition: its name, the recognised profiles, value, comment and privacy. */
fun Backend.groupAcknowledgementJson(a: Acknowledgement): Map<String, Any?> {
    val company = a.companyId?.let { companies[it] }
    return mapOf(
        "id" to a.id, "group_name" to a.groupName, "comment" to a.comment, "created_at" to a.createdAt,
        "visibility" to (if (a.isPrivate) 0 else 1), "user" to users[a.authorId]?.let { userJson(it) },
        "profiles" to a.profileIds.mapNotNull { profiles[it] }.map { profileJson(it) },
        "reason" to company?.reasons?.firstOrNull { it.id == a.reasonId }?.let { reasonJson(it) }, "medal" to medalJson(),
    )
}

fun Backend.acknowledgementRoutes() {
    groupAcknowledgementRoutes()
    route("GET", "/api/v1/profiles/{profile_id}/can_acknowledge") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        val u = req.user!!
        when {
            !canAcknowledge(u, p) -> error(403, "FORBIDDEN")
            acknowledgements.values.any { it.authorId == u.id && it.groupName == null && p.id in it.profileIds } ->
                Reply(200, mapOf("result" to false, "guudjob_error" to ERROR_ACKNOWLEDGED_ALREADY))
            acknowledgementsLeft(u) <= 0 -> Reply(200, mapOf("result" to false, "guudjob_error" to ERROR_NO_ACKNOWLEDGEMENTS_LEFT))
            else -> Reply(200, mapOf("result" to true))
        }
    }
    route("GET", "/api/v1/profiles/{profile_id}/internal_recognition_configuration") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        if (!canAcknowledge(req.user!!, p)) return@route error(403, "FORBIDDEN")
        val main = mainCompanyOf(req.user!!)!!
        Reply(200, mapOf("configuration" to mapOf(
            "profile" to profileJson(p), "company" to companyJson(main), "medal" to medalJson(),
            "reasons" to main.reasons.map { reasonJson(it) }, "help_button" to null, "allow_private_visibility" to true)))
    }
    route("POST", "/api/v1/internal_recognitions") { req ->
        val u = req.user!!
        val p = profiles[req.param("internal_recognition[profile_id]")] ?: return@route error(404, "NOT_FOUND")
        if (!canAcknowledge(u, p)) return@route error(403, "FORBIDDEN")
        if (acknowledgementsLeft(u) <= 0) return@route error(422, listOf(ERROR_NO_ACKNOWLEDGEMENTS_LEFT))
        val a = Acknowledgement(UUID.randomUUID().toString(), u.id, listOf(p.id), u.mainCompanyId)
        a.fill(req)
        acknowledgements[a.id] = a
        Reply(200, mapOf("internal_recognition" to acknowledgementJson(a), "survey" to null))
    }
    // Only the author edits a recognition: its value, comment and role.
    route("PUT", "/api/v1/internal_recognitions/{id}") { req ->
        val a = acknowledgements[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        if (a.authorId != req.user!!.id) return@route error(403, "FORBIDDEN")
        a.fill(req)
        Reply(200, acknowledgementJson(a))
    }
    // The author's answers to its extra questions: repeated question id and content parts, in pairs.
    route("POST", "/api/v1/internal_recognitions/{id}/answers") { req ->
        val a = acknowledgements[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        if (a.authorId != req.user!!.id) return@route error(403, "FORBIDDEN")
        val ids = req.parts.filter { it.first == "answers[][question_id]" }.map { it.second }
        val contents = req.parts.filter { it.first == "answers[][content]" }.map { it.second }
        a.answers += ids.zip(contents)
        Reply(200, "{}")
    }
    route("GET", "/api/v1/internal_recognitions/{id}") { req ->
        val a = acknowledgements[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, detailJson("internal_recognition", acknowledgementJson(a), "internal_recognition_configuration", req.user!!,
            replyKey = "internal_recognition_response", canEdit = a.authorId == req.user!!.id))
    }
}

private fun Backend.groupAcknowledgementRoutes() {
    // The profiles of the user's main company and its companies (but the user's own) whose user's name contains the text.
    route("GET", "/api/v1/main_companies/current/search_profiles") { req ->
        val u = req.user!!
        val text = req.param("name").orEmpty()
        val found = profiles.values.filter { canAcknowledge(u, it) }.mapNotNull { p -> users[p.userId]?.let { p to it } }
            .filter { (_, owner) -> "${owner.name} ${owner.surname}".contains(text, ignoreCase = true) }
            .sortedBy { (_, owner) -> "${owner.name} ${owner.surname}" }
            .map { (p, owner) -> mapOf("id" to p.id, "full_name" to "${owner.name} ${owner.surname}", "avatar" to avatarJson(owner)) }
        Reply(200, mapOf("profiles" to found))
    }
    // A JSON body: {"groupal_recognition": {name, profile_ids, recognition_reason_id, comment, visibility}}.
    route("POST", "/api/v1/groupal_recognitions") { req ->
        val u = req.user!!
        val body = req.json?.getAsJsonObject("groupal_recognition") ?: return@route error(422, "MISSING_BODY")
        val ids = body.getAsJsonArray("profile_ids")?.map { it.asString }.orEmpty()
        if (ids.size < 2) return@route error(422, "TOO_FEW_PROFILES")
        if (ids.any { id -> profiles[id]?.let { canAcknowledge(u, it) } != true }) return@route error(403, "FORBIDDEN")
        val a = Acknowledgement(UUID.randomUUID().toString(), u.id, ids, u.mainCompanyId)
        a.fillGroup(body)
        a.isPrivate = body.get("visibility")?.asInt == 0
        acknowledgements[a.id] = a
        ids.mapNotNull { profiles[it]?.userId?.let { id -> users[id] } }.forEach {
            notify(it, "groupal_recognition_received", mapOf("user" to userJson(u), "groupal_recognition" to groupAcknowledgementJson(a)))
        }
        Reply(200, "{}")
    }
    // An edit changes the name, value and comment; the people and privacy stay.
    route("PATCH", "/api/v1/groupal_recognitions/{id}") { req ->
        val a = acknowledgements[req.groups[0]]?.takeIf { it.groupName != null } ?: return@route error(404, "NOT_FOUND")
        if (a.authorId != req.user!!.id) return@route error(403, "FORBIDDEN")
        a.fillGroup(req.json?.getAsJsonObject("groupal_recognition") ?: return@route error(422, "MISSING_BODY"))
        Reply(200, "{}")
    }
    route("GET", "/api/v1/groupal_recognitions/{id}") { req ->
        val a = acknowledgements[req.groups[0]]?.takeIf { it.groupName != null } ?: return@route error(404, "NOT_FOUND")
        Reply(200, detailJson("groupal_recognition", groupAcknowledgementJson(a), "groupal_recognition_configuration", req.user!!,
            canEdit = a.authorId == req.user!!.id))
    }
}

private fun Acknowledgement.fillGroup(body: com.google.gson.JsonObject) {
    body.get("name")?.let { groupName = it.asString }
    body.get("recognition_reason_id")?.let { reasonId = it.asString }
    body.get("comment")?.let { comment = it.asString }
}

/** The form fields of a created or edited recognition. */
private fun Acknowledgement.fill(req: Backend.Request) {
    req.param("internal_recognition[reason_id]")?.let { reasonId = it }
    req.param("internal_recognition[comment]")?.let { comment = it }
    req.param("internal_recognition[role]")?.let { role = it.toInt() }
    req.param("internal_recognition[private]")?.let { isPrivate = it.toBoolean() }
}

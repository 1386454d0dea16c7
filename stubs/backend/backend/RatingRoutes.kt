/*
 * Part of the backend stand-in (see Backend.kt): ratings. It keeps each rating with its author, the rated
 * profile (or, for an open rating, the company or place and the rated person's name), its value, comment,
 * privacy, position and the answers to the questions after it; it answers whether a profile may be rated,
 * the rating forms' configuration, re-rating (the author's earlier rating of the profile) and the
 * validation of a rating by a code its company issued. A rater without a professional profile is offered
 * to create one after rating.
 */
package backend

import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.Request
import backend.Backend.User
import java.util.UUID

/**
 * One rating. [kind] is "regular" (a profile, public), "internal" (a co-worker's profile), or "open" (a
 * company, [companyId], or a place, [placeId]/[placeName], naming the rated person as [ratedUserName]), or
 * "invitation" (a co-worker, [ratedUserId], rated before joining, who is invited by it).
 */
class Rating(val id: String, val kind: String, val authorId: String, val profileId: String?, val companyId: String?) {
    var value = 0
    var comment = ""
    var isPrivate = false
    var latitude: Double? = null
    var longitude: Double? = null
    var role: String? = null
    var ratedUserName: String? = null
    var ratedUserId: String? = null
    var placeId: String? = null
    var placeName: String? = null
    var needsValidation = false
    var validated = false
    val answers: MutableList<Map<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    var createdAt: String = now()
    var updatedAt: String? = null
}

/** A place (a business not on the app, as a maps service knows it) that raters find near them and rate openly. */
class Place(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double)

fun placeJson(p: Place) = mapOf("place_id" to p.id, "name" to p.name,
    "address" to mapOf("raw_address" to p.address, "latitude" to p.latitude, "longitude" to p.longitude))

/** A validation code a company issued for ratings of its employees; [usedBy] is the rating it validated. */
class ValidationCode(val code: String, val companyId: String, var expired: Boolean = false, var usedBy: String? = null)

/**
 * What a company sets for ratings of its employees: the privacy rule of regular ratings (0 the user chooses,
 * 1 always private, 2 always public, 3 private when negative) and of internal ones (0 private when negative,
 * 1 always private, 2 the user chooses), and an external site (name, link) where raters may post too.
 */
class RatingSettings {
    var regularVisibility = 0
    var internalVisibility = 2
    var externalProvider: Pair<String, String>? = null
}

const val POINTS_PER_RATING = 10

fun Backend.settingsOf(companyId: String?) = ratingSettings.getOrPut(companyId ?: "") { RatingSettings() }

private fun Backend.ratingOf(req: Request) = ratings[req.groups[0]]

/** The rated profile named by id, or a user's first profile (the app names either). */
private fun Backend.ratedProfile(id: String): Profile? = profiles[id] ?: users[id]?.let { profilesOf(it).firstOrNull() }

fun colleagues(a: User, b: User?) = b != null && a.mainCompanyId != null && a.mainCompanyId == b.mainCompanyId

/** The author's latest rating of a kind of [profile], if any. */
fun Backend.ratingBy(author: User, kind: String, profile: Profile) =
    ratings.values.filter { it.authorId == author.id && it.kind == kind && it.profileId == profile.id }.maxByOrNull { it.createdAt }

fun Backend.ratingJson(r: Rating): Map<String, Any?> {
    val provider = settingsOf(r.companyId).externalProvider
    return mapOf(
        "id" to r.id, "value" to r.value, "comment" to r.comment, "created_at" to r.createdAt,
        "visibility" to (if (r.isPrivate) 0 else 1), "validation_type" to (if (r.needsValidation && !r.validated) 1 else 0),
        "earned_points" to POINTS_PER_RATING, "likes_count" to likesOf(r.id).size, "url_to_share" to "http://127.0.0.1:$port/ratings/${r.id}",
        "user" to users[r.authorId]?.let { userJson(it) },
        "rated_profile" to r.profileId?.let { profiles[it] }?.let { profileJson(it) },
        "company" to r.companyId?.let { companies[it] }?.let { companyJson(it) },
        "rated_user_name" to r.ratedUserName, "role" to r.role,
        "can_show_create_profile" to users[r.authorId]?.let { profilesOf(it).isEmpty() },
        "external_rating_provider" to provider?.let { (name, url) ->
            mapOf("title" to name, "action_text" to name, "url" to url, "avatar" to mapOf("url_small" to "$url/icon.png"))
        },
    )
}

/** An internal rating names the author's main company, and the role as "position". */
fun Backend.internalRatingJson(r: Rating) = ratingJson(r) + mapOf(
    "main_company" to users[r.authorId]?.let { mainCompanyOf(it) }?.let { companyJson(it) },
    "internal_rated_profile" to r.profileId?.let { profiles[it] }?.let { profileJson(it) }, "position" to r.role?.toIntOrNull(),
)

/** Fills a rating from a form's fields under [prefix] ("rate", "internal_rating", "void_rate"). */
private fun Rating.fill(req: Request, prefix: String) {
    req.param("$prefix[value]")?.toIntOrNull()?.let { value = it }
    req.param("$prefix[comment]")?.let { comment = it }
    req.param("$prefix[private]")?.let { isPrivate = it.toBoolean() }
    req.param("$prefix[visibility]")?.let { isPrivate = it == "0" }
    req.param("$prefix[role]")?.let { role = it }
    req.param("$prefix[latitude]")?.let { latitude = it.toDoubleOrNull() }
    req.param("$prefix[longitude]")?.let { longitude = it.toDoubleOrNull() }
    req.param("$prefix[rated_user_name]")?.let { ratedUserName = it }
}

/** The author changes their rating: the form's fields under [prefix], answered as [json] under the same key. */
private fun Backend.rerate(req: Request, prefix: String, json: (Rating) -> Map<String, Any?>): Reply {
    val r = ratingOf(req)?.takeIf { it.authorId == req.user!!.id } ?: return error(404, "NOT_FOUND")
    r.fill(req, prefix)
    r.updatedAt = now()
    return Reply(200, mapOf(prefix to json(r)))
}

/** A profile may not be rated by its owner (error 1). */
private fun Backend.canRate(req: Request, check: (User, Profile) -> Boolean = { _, _ -> true }): Reply {
    val p = profiles[req.groups[0]] ?: return error(404, "NOT_FOUND")
    return when {
        p.userId == req.user!!.id -> Reply(200, mapOf("result" to false, "guudjob_error" to 1))
        !check(req.user!!, p) -> Reply(200, mapOf("result" to false, "guudjob_error" to 3))
        else -> Reply(200, mapOf("result" to true))
    }
}

fun Backend.ratingRoutes() {
    route("GET", "/api/v1/profiles/{profile_id}/can_rate") { req -> canRate(req) }
    route("GET", "/api/v1/profiles/{profile_id}/can_internal_rate") { req ->
        canRate(req) { me, p -> colleagues(me, users[p.userId]) }
    }
    route("GET", "/api/v1/profiles/{profile_id}/rating_configuration") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("profile" to profileJson(p) + mapOf(
            "url_to_share" to "http://127.0.0.1:$port/profiles/${p.id}", "my_rate_id" to ratingBy(req.user!!, "regular", p)?.id,
            "rating_visibility_type" to settingsOf(p.companyId).regularVisibility, "positive_review" to false)))
    }
    route("POST", "/api/v1/users/{user_id}/rates") { req ->
        val p = ratedProfile(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val r = Rating(UUID.randomUUID().toString(), "regular", req.user!!.id, p.id, p.companyId).apply { ratedUserId = p.userId; fill(req, "rate") }
        r.needsValidation = validationCodes.values.any { it.companyId == p.companyId }
        ratings[r.id] = r
        Reply(201, mapOf("rate" to ratingJson(r), "survey" to surveyOf(p.companyId, "review")?.let { surveyJson(it) }))
    }
    route("GET", "/api/v1/rates/{rate_id}") { req ->
        val r = ratingOf(req) ?: return@route error(404, "NOT_FOUND")
        if (!visibleTo(req.user!!, r.isPrivate, r.authorId, r.profileId?.let { profiles[it] }?.userId)) return@route error(403, "FORBIDDEN")
        val admin = if (companyReplying(req.user!!, r.id) != null) 1 else 0
        Reply(200, detailJson("rate", ratingJson(r) + ("admin_type" to admin), "rating_configuration", req.user!!, replyKey = "rating_response"))
    }
    route("GET", "/api/v1/rates/{rate_id}/edit") { req ->
        val r = ratingOf(req)?.takeIf { it.authorId == req.user!!.id } ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("rate" to mapOf("id" to r.id, "comment" to r.comment, "value" to r.value)))
    }
    route("PUT", "/api/v1/rates/{rate_id}") { req -> rerate(req, "rate") { ratingJson(it) } }
    route("GET", "/api/v1/profiles/{profile_id}/internal_rating_configuration") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("internal_profile" to profileJson(p) + mapOf(
            "url_to_share" to "http://127.0.0.1:$port/profiles/${p.id}", "my_internal_rate_id" to ratingBy(req.user!!, "internal", p)?.id,
            "rating_visibility_type" to settingsOf(p.companyId).internalVisibility)))
    }
    route("POST", "/api/v1/users/{user_id}/internal_ratings") { req ->
        val p = ratedProfile(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val r = Rating(UUID.randomUUID().toString(), "internal", req.user!!.id, p.id, p.companyId).apply { ratedUserId = p.userId; fill(req, "internal_rating") }
        ratings[r.id] = r
        Reply(201, mapOf("internal_rating" to internalRatingJson(r)))
    }
    route("GET", "/api/v1/internal_ratings/{internal_rating_id}") { req ->
        val r = ratingOf(req) ?: return@route error(404, "NOT_FOUND")
        Reply(200, detailJson("internal_rating", internalRatingJson(r), "internal_rating_configuration", req.user!!))
    }
    route("PUT", "/api/v1/internal_ratings/{internal_rating_id}") { req -> rerate(req, "internal_rating") { internalRatingJson(it) } }
    // Open ratings of a company or a place; the rated person is named, not a profile.
    route("POST", "/api/v1/companies/{company_id}/void_rates") { req ->
        val c = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        val r = Rating(UUID.randomUUID().toString(), "open", req.user!!.id, null, c.id).apply { fill(req, "void_rate") }
        ratings[r.id] = r
        Reply(201, mapOf("void_rate" to ratingJson(r)))
    }
    route("POST", "/api/v1/places/{place_id}/void_rates") { req ->
        val r = Rating(UUID.randomUUID().toString(), "open", req.user!!.id, null, null).apply {
            fill(req, "void_rate")
            placeId = req.groups[0]
            placeName = req.param("void_rate[place_name]")
        }
        ratings[r.id] = r
        Reply(201, mapOf("void_rate" to ratingJson(r)))
    }
    route("POST", "/api/v1/users/{user_id}/internal_invitations") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        val r = Rating(UUID.randomUUID().toString(), "invitation", req.user!!.id, profilesOf(u).firstOrNull()?.id, mainCompanyOf(u)?.id).apply {
            ratedUserId = u.id
            fill(req, "internal_invitation")
        }
        ratings[r.id] = r
        Reply(201, mapOf("internal_invitation" to mapOf("id" to r.id, "earned_points" to POINTS_PER_RATING)))
    }
    // 1 valid (the code is used up), 2 already used, 3 not found (or another company's), 4 expired.
    route("POST", "/api/v1/rates/{rate_id}/validation") { req ->
        val r = ratingOf(req)?.takeIf { it.authorId == req.user!!.id } ?: return@route error(404, "NOT_FOUND")
        val code = validationCodes[req.param("code").orEmpty()]?.takeIf { it.companyId == r.companyId }
        val status = when {
            code == null -> 3
            code.usedBy != null -> 2
            code.expired -> 4
            else -> 1.also { code.usedBy = r.id; r.validated = true }
        }
        Reply(200, mapOf("validation_status" to status))
    }
}

/**
 * What [viewer] may do on [u]'s page: a co-worker (same main company) is rated internally (2) or surveyed
 * (4), and invited while they have not joined (status "pending"); anyone else with a profile is rated (1).
 * Either is also evaluated (9) while [viewer] has them to evaluate in an open performance survey (SurveyListRoutes.kt).
 */
fun Backend.ratingActions(viewer: User, u: User): Map<String, Any> = when {
    viewer.id == u.id -> mapOf()
    colleagues(viewer, u) -> mapOf("available_actions" to listOf(2, 4) + evaluation(viewer, u), "internal_invitation_enabled" to (u.status == "pending"))
    profilesOf(u).isNotEmpty() -> mapOf("available_actions" to listOf(1) + evaluation(viewer, u))
    else -> mapOf()
}

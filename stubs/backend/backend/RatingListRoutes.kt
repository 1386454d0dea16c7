/*
 * Part of the backend stand-in (see Backend.kt): the lists of ratings and recognitions, built from the kept
 * ones (RatingRoutes.kt, AcknowledgementRoutes.kt), newest first and paged — what a profile received
 * (regular and internal ratings, recognitions), what a user gave (regular and open ratings, recognitions),
 * a company's open ratings; a user's points (each rating given earns its points) and a profile's progress
 * (the average of its regular ratings), with the levels they reach; and the counts and sections that the
 * user's and profile's pages show. A private item shows only to its author and the one it is about.
 */
package backend

import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.Request
import backend.Backend.User

/** The levels of a user's points and of a profile's average rating, each from its minimum. */
private val POINTS_LEVELS = listOf("Beginner" to 0.0, "Rater" to 50.0, "Expert" to 200.0, "Master" to 500.0)
private val RATING_LEVELS = listOf("Starting" to 0.0, "Good" to 3.0, "Very good" to 4.0, "Excellent" to 4.5)

/** Whether [viewer] sees an item: a private one shows only to its author and the one it is about. */
fun visibleTo(viewer: User, private: Boolean, authorId: String, subjectId: String?) =
    !private || viewer.id == authorId || viewer.id == subjectId

/** [a] is [b], or works at the same main company. */
private fun insideCompany(a: User, b: User?) = a.id == b?.id || colleagues(a, b)

/** The profiles the path names: a profile by id, or all of a user's (the app names either). */
private fun Backend.namedProfiles(id: String): List<Profile> = profiles[id]?.let { listOf(it) } ?: users[id]?.let { profilesOf(it) }.orEmpty()

/** The ratings of [kind] that the profiles [profileIds] received. */
fun Backend.received(profileIds: Set<String?>, kind: String) =
    ratings.values.filter { it.kind == kind && it.profileId in profileIds }

private fun Backend.pageOf(req: Request, key: String, items: List<Any?>, size: Int = 20) =
    Reply(200, page(key, items, req.param("page")?.toIntOrNull() ?: 1, req.param("per_page")?.toIntOrNull() ?: size))

/** A recognition keyed by its kind: a group's, or one person's. */
fun Backend.recognitionJson(a: Acknowledgement) =
    if (a.groupName != null) mapOf("groupal_recognition" to groupAcknowledgementJson(a)) else mapOf("internal_recognition" to acknowledgementJson(a))

private fun Backend.recognitionItem(a: Acknowledgement) = mapOf("recognition_object" to recognitionJson(a))

private fun Backend.visibleRatings(viewer: User, list: List<Rating>) =
    list.filter { visibleTo(viewer, it.isPrivate, it.authorId, it.profileId?.let { p -> profiles[p] }?.userId) }.sortedByDescending { it.createdAt }

private fun Backend.visibleRecognitions(viewer: User, list: List<Acknowledgement>) = list.filter { a ->
    !a.isPrivate || viewer.id == a.authorId || a.profileIds.any { profiles[it]?.userId == viewer.id }
}.sortedByDescending { it.createdAt }

/** The mean value, rounded to the hundredth as the pages show it. */
private fun List<Rating>.average() = map { it.value }.average().takeUnless { it.isNaN() }?.let { Math.round(it * 100) / 100.0 } ?: 0.0

private fun levelsJson(levels: List<Pair<String, Double>>) = levels.map { (name, min) -> mapOf("name" to name, "min_points" to min) }

/** The counts and averages of a profile's page, from the kept ratings and recognitions. */
fun Backend.ratingCountsJson(p: Profile): Map<String, Any?> {
    val regular = received(setOf(p.id), "regular")
    val internal = received(setOf(p.id), "internal")
    return mapOf("avg_rate" to regular.average(), "total_rates" to regular.size, "rates_count" to regular.size,
        "avg_internal_rating" to internal.average(), "internal_ratings_count" to internal.size,
        "internal_recognitions_count" to acknowledgements.values.count { p.id in it.profileIds })
}

/**
 * The sections of [p]'s page that [viewer] sees: its public ratings and progress to anyone; its internal
 * ratings and recognitions, which stay in its owner's company, to the owner and co-workers.
 */
fun Backend.profileSectionsJson(viewer: User, p: Profile): Map<String, Any?> {
    val inside = insideCompany(viewer, users[p.userId])
    return mapOf("can_show_public_ratings" to true, "can_show_internal_ratings" to inside,
        "can_show_internal_recognitions" to inside, "can_show_profile_progress" to true)
}

/** The info tab of [u]'s page: points and sent ratings to anyone; sent recognitions to [u] and co-workers. */
fun Backend.userSectionsJson(viewer: User, u: User): Map<String, Any?> = mapOf("can_show_tabs" to true,
    "can_show_user_progress" to true, "can_show_public_ratings" to true, "can_show_internal_recognitions" to insideCompany(viewer, u))

fun Backend.ratingListRoutes() {
    route("GET", "/api/v1/profiles/{profile_id}/rates") { req ->
        val ids = namedProfiles(req.groups[0]).map { it.id }.toSet<String?>()
        pageOf(req, "rates", visibleRatings(req.user!!, received(ids, "regular")).map { ratingJson(it) })
    }
    route("GET", "/api/v1/profiles/{profile_id}/internal_ratings") { req ->
        val named = namedProfiles(req.groups[0])
        if (named.any { !insideCompany(req.user!!, users[it.userId]) }) return@route error(403, "FORBIDDEN")
        pageOf(req, "internal_ratings", visibleRatings(req.user!!, received(named.map { it.id }.toSet(), "internal")).map { internalRatingJson(it) })
    }
    route("GET", "/api/v1/profiles/{profile_id}/internal_recognitions") { req ->
        val named = namedProfiles(req.groups[0])
        if (named.any { !insideCompany(req.user!!, users[it.userId]) }) return@route error(403, "FORBIDDEN")
        val ids = named.map { it.id }.toSet()
        pageOf(req, "recognition_items", visibleRecognitions(req.user!!, acknowledgements.values.filter { a -> a.profileIds.any { it in ids } })
            .map { recognitionItem(it) })
    }
    // What a user gave: regular and open ratings, and recognitions.
    route("GET", "/api/v1/users/{user_id}/generic_ratings") { req ->
        val given = ratings.values.filter { it.authorId == req.groups[0] && (it.kind == "regular" || it.kind == "open") }
        pageOf(req, "generic_ratings", visibleRatings(req.user!!, given).map {
            mapOf("resource" to mapOf((if (it.kind == "open") "void_rate" else "rate") to ratingJson(it)))
        })
    }
    route("GET", "/api/v1/users/{user_id}/internal_recognitions") { req ->
        if (!insideCompany(req.user!!, users[req.groups[0]])) return@route error(403, "FORBIDDEN")
        pageOf(req, "recognition_items", visibleRecognitions(req.user!!, acknowledgements.values.filter { it.authorId == req.groups[0] })
            .map { recognitionItem(it) })
    }
    route("GET", "/api/v1/companies/{company_id}/void_rates") { req ->
        val c = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        pageOf(req, "void_rates", visibleRatings(req.user!!, ratings.values.filter { it.kind == "open" && it.companyId == c.id }).map { ratingJson(it) })
    }
    route("GET", "/api/v1/users/{user_id}/points_and_levels") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("levels" to levelsJson(POINTS_LEVELS), "total_points" to raterPoints(u)))
    }
    route("GET", "/api/v1/profiles/{profile_id}/points_and_levels") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("avg_rate" to received(setOf(p.id), "regular").average(), "category" to levelsJson(RATING_LEVELS)))
    }
}

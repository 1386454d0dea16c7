/*
 * Part of the backend stand-in (see Backend.kt): rankings, computed from the ratings kept (RatingRoutes.kt).
 * The rater ranking orders the users by the points their ratings earned them (POINTS_PER_RATING a rating,
 * of any kind), this month or in total; the job ranking (rated ranking) orders the profiles with the same
 * job in the same country (the last part of their company's address) by the mean value of the regular
 * ratings they received; a user's job ranking is that of their first rated profile (else their first). Each answer holds the top of its ranking, with the asked user's own entry and
 * position beside it.
 */
package backend

import backend.Backend.Profile
import backend.Backend.Reply
import backend.Backend.User
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneOffset

/** How many entries a ranking holds in full, and in the preview a user's page shows. */
const val RANKING_SIZE = 20
const val RANKING_PREVIEW_SIZE = 3

private fun Rating.month() = YearMonth.from(Instant.parse(createdAt).atZone(ZoneOffset.UTC))

/** The points [u] earned by rating, counting only the ratings that [counts]. */
fun Backend.raterPoints(u: User, counts: (Rating) -> Boolean = { true }) =
    ratings.values.count { it.authorId == u.id && counts(it) } * POINTS_PER_RATING

private fun raterJson(u: User, points: Int) =
    mapOf("id" to u.id, "name" to u.name, "surname" to u.surname, "avatar" to avatarJson(u), "total_points" to points)

/** The rater ranking of the user named by [id] (or the owner of the profile it names). */
private fun Backend.raterRanking(id: String, preview: Boolean, counts: (Rating) -> Boolean): Reply {
    val user = users[id] ?: profiles[id]?.let { users[it.userId] } ?: return error(404, "NOT_FOUND")
    val ranked = users.values.map { it to raterPoints(it, counts) }
        .sortedWith(compareByDescending<Pair<User, Int>> { it.second }.thenBy { "${it.first.name} ${it.first.surname}" }.thenBy { it.first.id })
    val position = ranked.indexOfFirst { it.first.id == user.id }
    val top = ranked.filter { it.second > 0 }.take(if (preview) RANKING_PREVIEW_SIZE else RANKING_SIZE)
    return Reply(200, mapOf("ranking" to top.map { raterJson(it.first, it.second) }, "meta" to mapOf(
        "current_user" to mapOf("ranking_position" to raterJson(user, ranked[position].second)), "current_position" to position + 1)))
}

/** The country of a profile's company: the last part of its address, if any. */
private fun Backend.countryOf(p: Profile) =
    p.companyId?.let { companies[it] }?.address?.substringAfterLast(',')?.trim()?.takeIf { it.isNotEmpty() }

private fun Backend.rated(p: Profile) = p.job.isNotBlank() && received(setOf(p.id), "regular").isNotEmpty()

/** The profile whose job ranking is the user's: their first rated profile, else their first. */
private fun Backend.jobRankedProfile(u: User) = profilesOf(u).let { all -> all.firstOrNull { rated(it) } ?: all.firstOrNull() }

/** Whether [p]'s page shows its job ranking: it was rated, and is its user's job-ranked profile. */
fun Backend.inJobRanking(p: Profile) = rated(p) && users[p.userId]?.let { jobRankedProfile(it) } === p

/** The job ranking of [p]: the rated profiles with its job in its country, best rated first, with their mean value. */
private fun Backend.jobRanking(p: Profile): List<Pair<Profile, Double>> {
    val country = countryOf(p)
    return profiles.values.filter { it.job.equals(p.job, ignoreCase = true) && countryOf(it) == country }
        .mapNotNull { other -> received(setOf(other.id), "regular").takeIf { it.isNotEmpty() }?.let { r -> other to r.map { it.value }.average() } }
        .sortedWith(compareByDescending<Pair<Profile, Double>> { it.second }.thenBy { it.first.createdAt })
}

private fun Backend.ratedJson(p: Profile, rating: Double) = mapOf("user" to users[p.userId]?.let { userJson(it) }, "rating" to rating)

fun Backend.rankingRoutes() {
    // The app names the user here (the path says profile); raw_currency is set for the preview on the user's page.
    route("GET", "/api/v1/profiles/{profile_id}/rater_ranking/monthly") { req ->
        val month = YearMonth.now(ZoneOffset.UTC)
        raterRanking(req.groups[0], req.param("raw_currency") == "true") { it.month() == month }
    }
    route("GET", "/api/v1/profiles/{profile_id}/rater_ranking/total") { req ->
        raterRanking(req.groups[0], req.param("raw_currency") == "true") { true }
    }
    // The app names the user (or a profile); a user's job ranking is that of their job-ranked profile.
    route("GET", "/api/v1/users/{user_id}/rated_ranking") { req ->
        val id = req.groups[0]
        val p = profiles[id] ?: users[id]?.let { jobRankedProfile(it) } ?: return@route error(404, "NOT_FOUND")
        val ranked = jobRanking(p)
        val position = ranked.indexOfFirst { it.first.id == p.id }.let { if (it < 0) ranked.size else it }
        val own = ranked.getOrNull(position)?.second ?: 0.0
        val top = ranked.take(if (req.param("limited") == "true") RANKING_PREVIEW_SIZE else RANKING_SIZE)
        val address = p.companyId?.let { companies[it] }?.let { companyAddressJson(it) }.orEmpty() + ("country" to countryOf(p))
        Reply(200, mapOf("ranking" to top.map { ratedJson(it.first, it.second) }, "meta" to mapOf(
            "current_profile" to ratedJson(p, own), "current_position" to position + 1,
            "job" to mapOf("id" to p.job, "name" to p.job), "address" to address)))
    }
}

/*
 * Part of the backend stand-in (see Backend.kt): the search screen — its configuration, and companies and
 * people found by name ("limited" asks for the first few, as the combined results show them).
 */
package backend

import backend.Backend.Reply

private const val LIMITED_RESULTS = 3

private fun <T> List<T>.limitedBy(limited: String?) = if (limited == "true") take(LIMITED_RESULTS) else this

fun Backend.searchRoutes() {
    route("GET", "/api/v1/search/get_config") { Reply(200, mapOf("twitter_module_enabled" to twitterSearchEnabled)) }
    // Group recognitions come with the recognition product of the user's company.
    route("GET", "/api/v1/groupal_recognitions/configuration") { req ->
        Reply(200, mapOf("active" to (mainCompanyOf(req.user!!)?.products?.containsKey("recognition") == true)))
    }
    route("GET", "/api/v1/companies/search") { req ->
        val text = req.param("text").orEmpty()
        val found = companies.values.filter { it.name.contains(text, ignoreCase = true) }.sortedBy { it.name }
            .limitedBy(req.param("limited"))
            .map { mapOf("id" to it.id, "name" to it.name, "avatar_url" to null, "address" to companyAddressJson(it),
                "avg_rate" to null, "rates_count" to 0) }
        val places = places.values.filter { it.name.contains(text, ignoreCase = true) }.sortedBy { it.name }.limitedBy(req.param("limited"))
        Reply(200, mapOf("companies" to found, "places" to places.map { placeJson(it) }))
    }
    // One hit per professional profile of a user whose full name contains the text.
    route("GET", "/api/v1/users/search") { req ->
        val text = req.param("text").orEmpty()
        val found = profiles.values.mapNotNull { p -> users[p.userId]?.let { u -> p to u } }
            .filter { (_, u) -> "${u.name} ${u.surname}".contains(text, ignoreCase = true) }
            .sortedBy { (_, u) -> "${u.name} ${u.surname}" }.limitedBy(req.param("limited"))
            .map { (p, u) -> mapOf("user_id" to u.id, "user_name" to u.name, "user_surname" to u.surname, "job_name" to p.job,
                "company_name" to p.companyId?.let { companies[it]?.name }, "profile_ratings_count" to 0) }
        Reply(200, mapOf("searched_users" to found))
    }
}

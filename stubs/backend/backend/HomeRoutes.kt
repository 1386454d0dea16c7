/*
 * Part of the backend stand-in (see Backend.kt): what the home screen asks for — its configuration from
 * the user's main company, the side menu's products, the notifications and their unseen count, and the main
 * company's companies.
 */
package backend

import backend.Backend.Company
import backend.Backend.Reply

private val productKeys = listOf("home_view", "communication", "recognition", "performance_evaluation", "onboarding",
    "keep_learning", "available_push_surveys", "instructions_url", "review", "suggestion_box")

fun companyAddressJson(c: Company) =
    mapOf("id" to c.id, "raw_address" to c.address, "latitude" to c.latitude, "longitude" to c.longitude)

fun companyJson(c: Company) = mapOf("id" to c.id, "name" to c.name, "avatar" to null, "address" to companyAddressJson(c))

fun Backend.homeRoutes() {
    route("GET", "/api/v1/users/me/home_configuration") { req ->
        val company = mainCompanyOf(req.user!!)
        Reply(200, mapOf(
            "show_company_timeline" to (company?.showCompanyTimeline ?: false),
            "show_general_timeline" to (company?.showGeneralTimeline ?: false),
            "show_communication_tab" to (company?.showCommunicationTab ?: false),
            "show_chat_get_stream" to (company?.showChatGetStream ?: false),
            "my_main_company" to company?.let { companyJson(it) },
            "home_view" to company?.homeView,
        ))
    }
    // A user without a company has no products; each key of a company shows when it has turned it on.
    route("GET", "/api/v1/users/me/sidebar") { req ->
        val u = req.user!!
        val company = mainCompanyOf(u)
        Reply(200, mapOf(
            "user" to userJson(u),
            "available_products" to company?.let { c ->
                productKeys.associateWith { key -> mapOf("show" to c.products.containsKey(key), "name" to (c.products[key] ?: "")) }
            },
            "is_premium" to false,
            "menu_links" to listOf<Any>(),
        ))
    }
    route("GET", "/api/v1/users/me/alert_counts") { req ->
        val unseen = notifications.count { it.userId == req.user!!.id && !it.seen }
        Reply(200, mapOf("unseen_notifications" to unseen, "unseen_chats" to 0))
    }
    // Newest first; the entries of a page are seen once the user has been sent them.
    route("GET", "/api/v1/users/me/notifications") { req ->
        val mine = notifications.filter { it.userId == req.user!!.id }.asReversed()
        val reply = page("activities", mine, req.param("page")?.toIntOrNull() ?: 1)
        @Suppress("UNCHECKED_CAST")
        val sent = reply["activities"] as List<Backend.Notification>
        val json = reply + ("activities" to sent.map {
            mapOf("id" to it.id, "kind" to it.kind, "created_at" to it.createdAt, "seen" to it.seen, "resource" to it.resource)
        })
        sent.forEach { it.seen = true }
        Reply(200, json)
    }
    route("GET", "/api/v1/main_companies/{main_company_id}") { req ->
        val main = companies[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("main_company" to mapOf("id" to main.id, "name" to main.name,
            "companies" to companies.values.filter { it.mainCompanyId == main.id }.sortedBy { it.name }.map { companyJson(it) })))
    }
}

/*
 * Part of the backend stand-in (see Backend.kt): start-up checks, the languages offered, e-mail login and
 * registration.
 * Error replies carry the app's error codes in "guudjob_errors" (1 no account, 2 e-mail not confirmed,
 * 3 wrong password, 4 banned, 8 e-mail already used, 28 blocked).
 */
package backend

import backend.Backend.Auth
import backend.Backend.Reply

fun Backend.accountRoutes() {
    route("GET", "/api/v1/run_permission", Auth.APP) {
        Reply(200, mapOf("action" to when (appStatus) {
            "update_suggested" -> 1
            "update_mandatory" -> 2
            "maintenance" -> 3
            else -> 0
        }))
    }
    route("GET", "/api/v1/splash_image", Auth.APP) { Reply(200, mapOf("image_code" to splashImageCode)) }
    route("GET", "/api/v1/available_locales", Auth.APP) {
        Reply(200, locales.map { (code, name) -> mapOf("value" to code, "text" to name) })
    }

    route("POST", "/api/v3/login_with_email", Auth.APP) { req ->
        val credentials = req.json?.getAsJsonObject("user")
        val email = credentials?.get("email")?.asString ?: return@route loginError(1)
        val user = users.values.firstOrNull { it.email.equals(email, true) } ?: return@route loginError(1)
        when {
            user.password != credentials.get("password")?.asString -> loginError(3)
            user.status == "banned" -> loginError(4)
            user.status == "blocked" -> loginError(28)
            !user.confirmed -> Reply(422, mapOf("guudjob_errors" to listOf(2), "user_info" to mapOf("email" to user.email)))
            else -> {
                val (access, refresh) = issueTokens(user)
                Reply(200, mapOf("id" to user.id, "email" to user.email, "access_token" to access,
                    "refresh_token" to refresh, "rgpd_accepted_at" to if (user.rgpdAccepted) "accepted" else null,
                    "terms_conditions_no_premium" to true))
            }
        }
    }

    route("POST", "/api/v2/users/create_with_email", Auth.APP) { req ->
        val email = req.param("user[email]").orEmpty()
        if (users.values.any { it.email.equals(email, true) }) return@route loginError(8)
        val user = addUser(req.param("user[name]").orEmpty(), req.param("user[surname]").orEmpty(), email,
            req.param("user[password]").orEmpty())
        val (access, refresh) = issueTokens(user)
        Reply(201, mapOf("id" to user.id, "access_token" to access, "refresh_token" to refresh, "email" to user.email))
    }
}

private fun loginError(code: Int) = Reply(422, mapOf("guudjob_errors" to listOf(code)))

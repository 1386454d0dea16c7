/*
 * Part of the backend stand-in (see Backend.kt): the signed-in user — profile, push token, language,
 * kind (rater or rated), editing (name, surname, phone, picture; deleting a profile), account settings, logout and account deletion.
 */
package backend

import backend.Backend.Auth
import backend.Backend.Reply
import backend.Backend.User

/** A user's picture: the one they uploaded, else none (no avatar: the app then asks the user for one). */
fun avatarJson(u: User) = u.avatarUrl?.let { mapOf("url_small" to it, "url_medium" to it, "url_big" to it) }

fun Backend.userJson(u: User) = mapOf(
    "id" to u.id, "name" to u.name, "surname" to u.surname, "full_name" to "${u.name} ${u.surname}".trim(),
    "email" to u.email, "locale" to u.locale, "chat_id" to u.id, "has360_company" to (u.mainCompanyId != null), "premium" to u.premium,
    "main_company_id" to u.mainCompanyId, "avatar" to avatarJson(u),
)

/** The user's professional profiles, oldest first; the first is the one single-profile answers name. */
fun Backend.profilesOf(u: User) = profiles.values.filter { it.userId == u.id }.sortedBy { it.createdAt }

/** The user's company (a main company), if any. */
fun Backend.mainCompanyOf(u: User) = u.mainCompanyId?.let { companies[it] }

/** The user's profiles, sent only where the user is the subject (profiles embed their user). */
fun Backend.profilesJson(u: User) = mapOf("profiles" to profilesOf(u).map { profileJson(it) })

fun Backend.userRoutes() {
    route("GET", "/api/v1/users/me") { req ->
        val u = req.user!!
        Reply(200, mapOf("user" to userJson(u) + profilesJson(u) + chatSessionJson(u), "user_configuration" to mapOf("can_edit" to true, "can_share" to true)))
    }
    route("GET", "/api/v1/users/{user_id}") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        // The actions offered on the user: those of ratings (see RatingRoutes.kt), and 3 (recognise their first profile).
        val rating = ratingActions(req.user!!, u)
        val actions = (rating["available_actions"] as? List<*>).orEmpty() +
            listOfNotNull(profilesOf(u).firstOrNull()?.takeIf { canAcknowledge(req.user!!, it) }?.let { 3 })
        Reply(200, mapOf("user" to userJson(u) + profilesJson(u), "user_configuration" to mapOf("can_edit" to (u === req.user),
            "can_request_ratings" to (u === req.user && profilesOf(u).isNotEmpty()), "chat_get_stream_enabled" to chatWith(req.user!!, u),
            "can_show_ranking" to true) +
            userSectionsJson(req.user!!, u) + rating + ("available_actions" to actions)))
    }
    route("PUT", "/api/v1/users/me/firebase_token") { req ->
        req.user!!.firebaseToken = req.param("firebase_token")
        Reply(200, "{}")
    }
    route("PUT", "/api/v1/users/me/user_data") { req ->
        req.param("user[language]")?.let { req.user!!.locale = it }
        Reply(200, "{}")
    }
    route("PUT", "/api/v1/users/me/kind") { req ->
        req.user!!.kind = req.param("user[kind]")
        Reply(200, "{}")
    }
    // The rater-or-rated question is asked until the user has a kind; it names the user's first profile, if any.
    route("GET", "/api/v1/users/me/should_show_glovo_screen") { req ->
        val profile = profilesOf(req.user!!).firstOrNull()
        Reply(200, mapOf("result" to (req.user!!.kind == null), "profile" to profile?.let { profileJson(it) }))
    }
    // Only the user's own data is editable; the profile shown is their first one.
    route("GET", "/api/v1/users/{user_id}/edit") { req ->
        val u = req.user!!
        if (req.groups[0] != u.id) return@route error(403, "FORBIDDEN")
        val profile = profilesOf(u).firstOrNull()
        Reply(200, mapOf("user" to mapOf("name" to u.name, "surname" to u.surname, "avatar" to avatarJson(u), "phone" to u.phone,
            "profile" to profile?.let { profileJson(it) }, "main_company_id" to u.mainCompanyId,
            "can_edit_profile" to true, "can_delete_profile" to (profile != null))))
    }
    // A multipart of the changed fields; a new picture is kept under its file name.
    route("PUT", "/api/v1/users/me") { req ->
        if (userUpdateFails) return@route error(500, "INTERNAL_SERVER_ERROR")
        val u = req.user!!
        req.param("user[name]")?.let { u.name = it }
        req.param("user[surname]")?.let { u.surname = it }
        req.param("user[phone]")?.let { u.phone = it }
        req.param("user[avatar_attributes][file]")?.let { u.avatarUrl = "http://127.0.0.1:$port/avatars/$it" }
        Reply(200, "{}")
    }
    route("DELETE", "/api/v1/profiles/{profile_id}") { req ->
        val p = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        if (p.userId != req.user!!.id) return@route error(403, "FORBIDDEN")
        profiles.remove(p.id)
        Reply(200, "{}")
    }
    route("GET", "/api/v1/users/me/account_configuration") { req ->
        Reply(200, mapOf("account_configuration" to mapOf("can_delete_account" to req.user!!.canDeleteAccount)))
    }
    route("DELETE", "/api/v1/users/me/session") { req ->
        val id = req.user!!.id
        dropSessions(id)
        Reply(200, "{}")
    }
    route("DELETE", "/api/v1/users/me") { req ->
        val id = req.user!!.id
        users.remove(id)
        dropSessions(id)
        Reply(200, "{}")
    }
}

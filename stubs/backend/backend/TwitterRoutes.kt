/*
 * Part of the backend stand-in (see Backend.kt): the Twitter API's friends list that the app's Twitter search
 * reads (at the app's "twitter_api_url" setting, this server), answered for the account whose session token the
 * call carries; and the invitations the app sends to people it found there.
 */
package backend

import backend.Backend.Auth
import backend.Backend.Reply
import java.util.UUID

/** A Twitter account the app may sign in as ([token]), with the accounts it follows. */
class TwitterAccount(val id: String, val screenName: String, val name: String, val token: String = "t-" + UUID.randomUUID()) {
    val following = mutableListOf<TwitterAccount>()
}

/** An invitation to someone on another network ([provider], [socialId]), with a first rating of them. */
class Invitation(val id: String, val authorId: String, val comment: String, val value: Int, val socialId: String, val provider: String)

fun Backend.twitterRoutes() {
    route("GET", "/1.1/friends/list.json", Auth.NONE) { req ->
        val token = Regex("oauth_token=\"([^\"]+)\"").find(req.headers["authorization"].orEmpty())?.groupValues?.get(1)
        // Only the oauth_token value is matched here; Twitter also verifies the request's OAuth
        // signature.
        val account = twitterAccounts.find { it.token == token } ?: return@route error(401, "Invalid or expired token.")
        val count = req.param("count")?.toIntOrNull() ?: 20
        // Here count has no upper limit and no cursors are returned; Twitter returns a next_cursor
        // and at most 200 users per page.
        Reply(200, mapOf("users" to account.following.take(count).map {
            mapOf("id_str" to it.id, "screen_name" to it.screenName, "name" to it.name,
                "profile_image_url_https" to "http://127.0.0.1:$port/twitter/${it.screenName}.png")
        }))
    }
    route("POST", "/api/v1/invitations") { req ->
        val invitation = Invitation(UUID.randomUUID().toString(), req.user!!.id, req.param("invitation[comment]").orEmpty(),
            req.param("invitation[value]")?.toIntOrNull() ?: return@route error(422, "INVALID_VALUE"),
            req.param("invitation[social_id]") ?: return@route error(422, "MISSING_SOCIAL_ID"),
            req.param("invitation[social_provider]").orEmpty())
        invitations += invitation
        Reply(201, mapOf("invitation" to mapOf("earned_points" to 0, "invitation_url" to "http://127.0.0.1:$port/i/${invitation.id}")))
    }
}

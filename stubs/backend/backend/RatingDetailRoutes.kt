/*
 * Part of the backend stand-in (see Backend.kt): what a rating's or recognition's detail shows and does.
 * It keeps the likes of each rating and recognition (one per user, taken back by its id) and the one reply
 * that the rated (or recognised) person gives, or that an administrator of the rated person's company gives
 * to a regular rating as the company (the rated person is told); the author is notified of each like and of
 * the reply. A detail answers with the viewer's like and with what the viewer may do there: reply (the rated
 * person or such an administrator, once), like (anyone), chat with the author (where the viewer's company has
 * chat), edit (a recognition's author). Reports of a rating are kept with the reporter.
 */
package backend

import backend.Backend.Reply
import backend.Backend.User
import java.util.UUID

/** [userId]'s like of the rating or recognition [itemId]. */
class Like(val id: String, val itemId: String, val userId: String)

/** The reply by [authorId] to a rating or recognition, given as the company [companyId] where it names one. */
class ItemReply(val authorId: String, val text: String, val jobId: String?, val companyId: String? = null) {
    val createdAt: String = now()
}

/**
 * A rating or recognition as its detail, likes and reply need it: its author, the user it is about (none for
 * an open rating or a group recognition, which nobody replies to), and the notification's resource.
 */
private class Item(val id: String, val authorId: String, val subjectId: String?, val resource: Pair<String, Map<String, Any?>>)

fun Backend.likesOf(itemId: String) = likes.values.filter { it.itemId == itemId }

/** The reply's node: its text, time and author (the company it was given as, with its picture, else the user). */
fun Backend.replyJson(itemId: String) = replies[itemId]?.let {
    val owner = it.companyId?.let { c -> mapOf("company" to companies[c]?.let { companyJson(it) + ("avatar" to companyAvatarJson(c)) }) }
    mapOf("message" to it.text, "created_at" to it.createdAt, "owner" to (owner ?: mapOf("user" to users[it.authorId]?.let { u -> userJson(u) })))
}

/** The company of the regular rating [itemId]'s rated profile, where [u] administers it (and so replies as it). */
fun Backend.companyReplying(u: User, itemId: String) =
    ratings[itemId]?.takeIf { it.kind == "regular" }?.companyId?.let { companies[it] }?.takeIf { u.id in it.admins }

/**
 * A detail's answer: the item's node under [key], with the viewer's like and its reply under [replyKey], and
 * what the viewer may do under [configurationKey].
 */
fun Backend.detailJson(key: String, json: Map<String, Any?>, configurationKey: String, viewer: User, replyKey: String? = null,
                       canEdit: Boolean = false): Map<String, Any?> {
    val id = json["id"] as String
    val item = item(key, id)!!
    val author = users[item.authorId]
    return mapOf(
        key to json + mapOf("likes_count" to likesOf(id).size, "my_like_id" to likesOf(id).firstOrNull { it.userId == viewer.id }?.id) +
            (replyKey?.let { mapOf(it to replyJson(id)) } ?: mapOf()),
        configurationKey to mapOf(
            "can_reply" to (replyKey != null && (viewer.id == item.subjectId || companyReplying(viewer, id) != null) && !replies.containsKey(id)),
            "chat_enabled" to (author != null && chatWith(viewer, author)), "like_enabled" to true, "can_edit" to canEdit),
    )
}

/** The rating or recognition of a kind of path ("rates", "internal_recognitions", ...), by id. */
private fun Backend.item(kind: String, id: String): Item? = when (kind) {
    "rates", "rate", "internal_ratings", "internal_rating", "void_rates", "void_rate" -> ratings[id]?.let { r ->
        val key = when (r.kind) { "internal" -> "internal_rating"; "open" -> "void_rate"; else -> "rating" }
        Item(r.id, r.authorId, r.profileId?.let { profiles[it] }?.userId,
            key to (if (r.kind == "internal") internalRatingJson(r) else ratingJson(r)))
    }
    "internal_recognitions", "internal_recognition", "groupal_recognitions", "groupal_recognition" -> acknowledgements[id]?.let { a ->
        if (a.groupName != null) Item(a.id, a.authorId, null, "groupal_recognition" to groupAcknowledgementJson(a))
        else Item(a.id, a.authorId, profiles[a.profileIds.first()]?.userId, "internal_recognition" to acknowledgementJson(a))
    }
    else -> null
}

private fun Backend.likesInfo(itemId: String, mine: Like?) =
    Reply(200, mapOf("likes_info" to mapOf("my_like_id" to mine?.id, "likes_count" to likesOf(itemId).size)))

fun Backend.ratingDetailRoutes() {
    for (kind in listOf("rates", "internal_ratings", "void_rates", "internal_recognitions", "groupal_recognitions")) {
        // A second like by the same user answers the first one.
        route("POST", "/api/v1/$kind/{id}/likes") { req ->
            val item = item(kind, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
            val me = req.user!!
            val mine = likesOf(item.id).firstOrNull { it.userId == me.id }
                ?: Like(UUID.randomUUID().toString(), item.id, me.id).also { likes[it.id] = it }
            users[item.authorId]?.takeIf { it.id != me.id }?.let { author ->
                val (key, json) = item.resource
                notify(author, "${key}_liked", mapOf(key to json, "user_who_liked" to userJson(me), "user" to userJson(me)))
            }
            likesInfo(item.id, mine)
        }
        route("DELETE", "/api/v1/$kind/{id}/likes/{like_id}") { req ->
            val item = item(kind, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
            val like = likes[req.groups[1]]?.takeIf { it.itemId == item.id && it.userId == req.user!!.id }
                ?: return@route error(404, "NOT_FOUND")
            likes.remove(like.id)
            likesInfo(item.id, null)
        }
    }
    // The rated (or recognised) person, or an administrator of the rated person's company as the company, replies once.
    for (kind in listOf("rates", "internal_recognitions")) {
        route("POST", "/api/v1/$kind/{id}/responses") { req ->
            val item = item(kind, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
            val me = req.user!!
            val company = companyReplying(me, item.id)
            if ((me.id != item.subjectId && company == null) || replies.containsKey(item.id)) return@route error(403, "FORBIDDEN")
            val text = req.param("response[content]")?.takeIf { it.isNotBlank() } ?: return@route error(422, "MISSING_CONTENT")
            replies[item.id] = ItemReply(me.id, text, req.param("response[job_id]"), company?.id)
            val (key, json) = item.resource
            users[item.authorId]?.let { notify(it, "${key}_replied", mapOf(key to json, "user" to userJson(me))) }
            company?.let { c -> users[item.subjectId]?.let { notify(it, "company_replied_to_rating", mapOf(key to json, "company" to companyJson(c))) } }
            Reply(201, "{}")
        }
    }
    route("POST", "/api/v1/rates/{id}/reports") { req ->
        val r = ratings[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        reports += req.user!!.id to "rates/${r.id}"
        Reply(201, "{}")
    }
    route("GET", "/api/v1/void_rates/{id}") { req ->
        val r = ratings[req.groups[0]]?.takeIf { it.kind == "open" } ?: return@route error(404, "NOT_FOUND")
        Reply(200, detailJson("void_rate", ratingJson(r), "void_rate_configuration", req.user!!))
    }
}

/*
 * Part of the backend stand-in (see Backend.kt): communication and learning — a company's idea rooms,
 * the ideas posted in them (multipart, with a picture or video; files may be attached), their comments,
 * votes, reads and reports; the suggestion box (configuration, categories, suggestions sent); and the
 * company's trainings (onboarding and keep learning), marked viewed per user. Colleagues are notified of
 * a new idea, and an idea's author of a comment.
 */
package backend

import backend.Backend.Reply
import backend.Backend.User
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

private fun newId() = UUID.randomUUID().toString()

/** What the communication and learning routes keep, per company (rooms, trainings) or per user (the rest). */
class IdeaStore {
    /** A room of a company; "public_room", "official_room" or "feed_room". */
    class Room(val id: String, val companyId: String, val name: String, val type: String = "public_room") {
        var publishingAllowed = true
        var commentsAllowed = true
    }

    class Idea(val id: String, val roomId: String, val userId: String, var title: String, var content: String) {
        val publishedAt = now()
        var image: String? = null
        var video: String? = null
        /** Files attached (names under the ideas' folder), offered for download. */
        val files: MutableList<String> = CopyOnWriteArrayList()
        val comments: MutableList<Comment> = CopyOnWriteArrayList()
        val votes = ConcurrentHashMap<String, Int>()
        val readBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val reportedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Comment(val id: String, val userId: String, val text: String) {
        val createdAt = now()
        val reportedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Category(val id: String, val name: String, val subcategories: List<Pair<String, String>>)

    class Suggestion(val userId: String, val title: String, val content: String, val categoryId: String,
                     val confidential: Boolean, val image: String?)

    /** A training of a company; type 1 onboarding, 2 keep learning. */
    class Training(val id: String, val companyId: String, val name: String, val type: Int) {
        val createdAt = now()
        var content: String? = null
        var videoUrl: String? = null
        var pdfUrl: String? = null
        val viewedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    val rooms = ConcurrentHashMap<String, Room>()
    val ideas: MutableList<Idea> = CopyOnWriteArrayList()
    val categories: MutableList<Category> = CopyOnWriteArrayList()
    val suggestions: MutableList<Suggestion> = CopyOnWriteArrayList()
    val trainings: MutableList<Training> = CopyOnWriteArrayList()
    var canUploadImage = true
    var suggestionsCanBeConfidential = true
}

fun Backend.addRoom(company: Backend.Company, name: String, type: String = "public_room") =
    IdeaStore.Room(newId(), company.id, name, type).also { ideaStore.rooms[it.id] = it }

fun Backend.addTraining(company: Backend.Company, name: String, type: Int) =
    IdeaStore.Training(newId(), company.id, name, type).also { ideaStore.trainings += it }

private fun Backend.fileUrl(folder: String, name: String?) = name?.takeIf { it.isNotEmpty() }?.let { "http://127.0.0.1:$port/$folder/$it" }

private fun imageJson(url: String?) = url?.let { mapOf("url_small" to it, "url_medium" to it, "url_big" to it) }

private fun roomJson(r: IdeaStore.Room) =
    mapOf("id" to r.id, "name" to r.name, "room_type" to r.type, "publishing_allowed" to r.publishingAllowed, "icon" to null)

fun Backend.ideaJson(i: IdeaStore.Idea, viewer: User): Map<String, Any?> {
    val room = ideaStore.rooms.getValue(i.roomId)
    return mapOf(
        "id" to i.id, "title" to i.title, "content" to i.content, "content_html" to i.content,
        "comments_count" to i.comments.size, "positive_votes_count" to i.votes.values.count { it > 0 },
        "negative_votes_count" to i.votes.values.count { it < 0 }, "current_user_vote" to (i.votes[viewer.id] ?: 0),
        "user" to users[i.userId]?.let { userJson(it) }, "published_at" to i.publishedAt, "created_at" to i.publishedAt,
        "created_by_user" to (i.userId == viewer.id), "image" to imageJson(fileUrl("ideas", i.image)),
        "video_url" to fileUrl("ideas", i.video), "creator_type" to 0, "comments_allowed" to room.commentsAllowed,
        "files" to i.files.map { mapOf("id" to it, "url" to fileUrl("ideas", it), "filename" to it) },
        "likes_allowed" to true, "dislikes_allowed" to true, "room_name" to room.name, "room" to roomJson(room),
        "url_to_share" to "http://127.0.0.1:$port/ideas/${i.id}", "can_be_marked_as_read" to true,
        "marked_as_read_by_user" to (viewer.id in i.readBy), "pinned" to false,
    )
}

private fun Backend.commentJson(c: IdeaStore.Comment, viewer: User) = mapOf("id" to c.id, "created_at" to c.createdAt,
    "comment" to c.text, "user" to users[c.userId]?.let { userJson(it) }, "created_by_user" to (c.userId == viewer.id))

private fun Backend.trainingJson(t: IdeaStore.Training, viewer: User) = mapOf("id" to t.id, "name" to t.name,
    "training_type" to t.type.toString(), "video_url" to t.videoUrl, "pdf_url" to t.pdfUrl, "content" to t.content,
    "has_survey" to false, "state" to mapOf("code" to (if (viewer.id in t.viewedBy) 1 else 0)), "created_at" to t.createdAt)

/** The idea, if the user's company holds its room. */
private fun Backend.visibleIdea(u: User, id: String) =
    ideaStore.ideas.firstOrNull { it.id == id }?.takeIf { ideaStore.rooms[it.roomId]?.companyId == u.mainCompanyId }

fun Backend.ideaRoutes() {
    val store = ideaStore
    // The feed room first, then the other rooms of the user's company.
    route("GET", "/api/v3/rooms") { req ->
        val mine = store.rooms.values.filter { it.companyId == req.user!!.mainCompanyId }.sortedBy { it.name }
        Reply(200, mapOf("feed_room" to mine.firstOrNull { it.type == "feed_room" }?.let { roomJson(it) },
            "available_rooms" to mine.filter { it.type != "feed_room" }.map { roomJson(it) }))
    }
    // Newest first.
    // No room chosen: the company's default room (its official one, else the first by name) and its ideas.
    route("GET", "/api/v1/rooms/default") { req ->
        val mine = store.rooms.values.filter { it.companyId == req.user!!.mainCompanyId }.sortedBy { it.name }
        val room = mine.firstOrNull { it.type == "official_room" } ?: mine.firstOrNull() ?: return@route error(404, "NOT_FOUND")
        val ideas = store.ideas.filter { it.roomId == room.id }.asReversed().map { ideaJson(it, req.user!!) }
        Reply(200, mapOf("room" to roomJson(room), "results" to page("ideas", ideas, req.param("page")?.toIntOrNull() ?: 1)))
    }
    route("GET", "/api/v1/rooms/{room_id}/ideas") { req ->
        val room = store.rooms[req.groups[0]]?.takeIf { it.companyId == req.user!!.mainCompanyId } ?: return@route error(404, "NOT_FOUND")
        val ideas = store.ideas.filter { it.roomId == room.id }.asReversed().map { ideaJson(it, req.user!!) }
        Reply(200, mapOf("room" to roomJson(room), "results" to page("ideas", ideas, req.param("page")?.toIntOrNull() ?: 1)))
    }
    route("GET", "/api/v1/ideas/configuration") { Reply(200, mapOf("can_upload_image" to store.canUploadImage)) }
    route("POST", "/api/v1/ideas") { req ->
        val u = req.user!!
        val room = store.rooms[req.param("idea[room_id]")]?.takeIf { it.companyId == u.mainCompanyId } ?: return@route error(404, "NOT_FOUND")
        if (!room.publishingAllowed) return@route error(403, "FORBIDDEN")
        val title = req.param("idea[title]").orEmpty()
        if (title.isBlank()) return@route error(422, "TITLE_MISSING")
        val idea = IdeaStore.Idea(newId(), room.id, u.id, title, req.param("idea[content]").orEmpty()).apply {
            image = req.param("idea[image]")
            video = req.param("idea[video_tmp]")
        }
        store.ideas += idea
        users.values.filter { it.mainCompanyId == u.mainCompanyId && it.id != u.id }.forEach {
            notify(it, "new_idea_created", mapOf("idea" to ideaJson(idea, it), "employee" to userJson(u),
                "avatar" to imageJson(u.avatarUrl ?: "")))
        }
        Reply(201, "{}")
    }
    // Only the author edits or deletes an idea; a new picture or video replaces the one kept.
    route("PUT", "/api/v1/ideas/{idea_id}") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        if (idea.userId != req.user!!.id) return@route error(403, "FORBIDDEN")
        val title = req.param("idea[title]").orEmpty()
        if (title.isBlank()) return@route error(422, "TITLE_MISSING")
        idea.title = title
        idea.content = req.param("idea[content]").orEmpty()
        req.param("idea[image]")?.let { idea.image = it; idea.video = null }
        req.param("idea[video_tmp]")?.let { idea.video = it; idea.image = null }
        Reply(200, "{}")
    }
    route("DELETE", "/api/v1/ideas/{idea_id}") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        if (idea.userId != req.user!!.id) return@route error(403, "FORBIDDEN")
        store.ideas.remove(idea)
        Reply(200, "{}")
    }
    route("GET", "/api/v2/ideas/{idea_id}") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("idea" to ideaJson(idea, req.user!!)))
    }
    route("POST", "/api/v1/ideas/{idea_id}/mark_as_read") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        idea.readBy += req.user!!.id
        Reply(200, "{}")
    }
    route("POST", "/api/v1/ideas/{idea_id}/report") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        idea.reportedBy += req.user!!.id
        Reply(200, "{}")
    }
    // A vote is 1 or -1, one per user; removing it answers the idea's counts.
    route("POST", "/api/v1/ideas/{idea_id}/idea_votes") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val value = req.param("idea_vote[value]")?.toIntOrNull()?.takeIf { it == 1 || it == -1 } ?: return@route error(422, "INVALID_VOTE")
        idea.votes[req.user!!.id] = value
        Reply(200, mapOf("idea_vote" to mapOf("positive_votes_count" to idea.votes.values.count { it > 0 },
            "negative_votes_count" to idea.votes.values.count { it < 0 }, "value" to value)))
    }
    route("POST", "/api/v1/ideas/{idea_id}/remove_vote") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        idea.votes.remove(req.user!!.id)
        Reply(200, mapOf("idea" to mapOf("positive_votes_count" to idea.votes.values.count { it > 0 },
            "negative_votes_count" to idea.votes.values.count { it < 0 })))
    }
    // Newest first.
    route("GET", "/api/v1/ideas/{idea_id}/idea_comments") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        Reply(200, page("comments", idea.comments.asReversed().map { commentJson(it, req.user!!) }, req.param("page")?.toIntOrNull() ?: 1))
    }
    route("POST", "/api/v1/ideas/{idea_id}/idea_comments") { req ->
        val u = req.user!!
        val idea = visibleIdea(u, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        if (!store.rooms.getValue(idea.roomId).commentsAllowed) return@route error(403, "FORBIDDEN")
        val text = req.json?.getAsJsonObject("idea_comment")?.get("comment")?.asString.orEmpty()
        if (text.isEmpty()) return@route error(422, "COMMENT_MISSING")
        val comment = IdeaStore.Comment(newId(), u.id, text).also { idea.comments += it }
        users[idea.userId]?.takeIf { it.id != u.id }?.let {
            notify(it, "commented_on_idea", mapOf("idea" to ideaJson(idea, it), "user_who_commented" to userJson(u)))
        }
        Reply(201, mapOf("idea_comment" to commentJson(comment, u)))
    }
    route("DELETE", "/api/v1/ideas/{idea_id}/idea_comments/{comment_id}") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val comment = idea.comments.firstOrNull { it.id == req.groups[1] } ?: return@route error(404, "NOT_FOUND")
        if (comment.userId != req.user!!.id) return@route error(403, "FORBIDDEN")
        idea.comments.remove(comment)
        Reply(200, "{}")
    }
    route("POST", "/api/v1/ideas/{idea_id}/idea_comments/{comment_id}/report") { req ->
        val idea = visibleIdea(req.user!!, req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val comment = idea.comments.firstOrNull { it.id == req.groups[1] } ?: return@route error(404, "NOT_FOUND")
        comment.reportedBy += req.user!!.id
        Reply(200, "{}")
    }

    route("GET", "/api/v1/suggestions/configuration") { Reply(200, mapOf("can_be_confidential" to store.suggestionsCanBeConfidential)) }
    route("GET", "/api/v1/main_suggestion_categories") {
        Reply(200, mapOf("main_suggestion_categories" to store.categories.map { c ->
            mapOf("id" to c.id, "name" to c.name, "suggestion_categories" to c.subcategories.map { mapOf("id" to it.first, "name" to it.second) })
        }))
    }
    // Title, content and a known (sub)category are needed; confidential only where the configuration allows it.
    route("POST", "/api/v1/suggestions") { req ->
        val title = req.param("suggestion[title]").orEmpty()
        val content = req.param("suggestion[content]").orEmpty()
        val category = req.param("suggestion[suggestion_category_id]")
        if (title.isBlank() || content.isBlank()) return@route error(422, "SUGGESTION_INCOMPLETE")
        if (store.categories.none { c -> c.subcategories.any { it.first == category } }) return@route error(422, "INVALID_CATEGORY")
        val confidential = req.param("suggestion[confidential]") == "true"
        if (confidential && !store.suggestionsCanBeConfidential) return@route error(403, "FORBIDDEN")
        store.suggestions += IdeaStore.Suggestion(req.user!!.id, title, content, category!!, confidential, req.param("suggestion[image]"))
        Reply(201, "{}")
    }

    // The company's trainings of a type, newest first.
    route("GET", "/api/v1/trainings") { req ->
        val u = req.user!!
        val type = req.param("type")?.toIntOrNull()
        val list = store.trainings.filter { it.companyId == u.mainCompanyId && it.type == type }.asReversed().map { trainingJson(it, u) }
        Reply(200, page("trainings", list, req.param("page")?.toIntOrNull() ?: 1))
    }
    route("GET", "/api/v1/trainings/{training_id}") { req ->
        val t = store.trainings.firstOrNull { it.id == req.groups[0] && it.companyId == req.user!!.mainCompanyId } ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("training" to trainingJson(t, req.user!!)))
    }
    route("POST", "/api/v1/trainings/{training_id}/mark_as_viewed") { req ->
        val t = store.trainings.firstOrNull { it.id == req.groups[0] && it.companyId == req.user!!.mainCompanyId } ?: return@route error(404, "NOT_FOUND")
        t.viewedBy += req.user!!.id
        Reply(200, "{}")
    }
}

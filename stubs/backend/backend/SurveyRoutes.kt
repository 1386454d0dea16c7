/*
 * Part of the backend stand-in (see Backend.kt): surveys. A performance survey evaluates the profiles
 * of a company in periods, block by block, with drafts; a push survey is sent to a user and answered
 * block by block. The stand-in keeps each user's answers per response (survey, period, evaluated
 * profile), a response's draft, and serves a finished response's result.
 */
package backend

import backend.Backend.Reply
import java.time.LocalDate
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** What the survey routes keep for one backend. Ids are numbers. */
class SurveyStore {
    /**
     * An open question, or a closed one when it has options; a test may make it another type the app knows ("type_enps"),
     * or one of several choices ("type_close_custom", [multiple], at most [maxChoices]).
     */
    class Question(val id: String, val title: String, val options: List<String>) {
        var type = if (options.isEmpty()) "type_open" else "type_close"
        var multiple = false
        var maxChoices: Int? = null
    }
    class Block(val id: String, val name: String, val questions: List<Question>)
    class Period(val id: String, val start: LocalDate, val end: LocalDate)

    class Survey(val id: String, val name: String, val companyId: String?, val blocks: List<Block>, val push: Boolean) {
        val periods = CopyOnWriteArrayList<Period>()
        var anonymous = false
        /** Each person also evaluates themselves. */
        var selfEvaluation = false
        /** The score (percent) the company expects. */
        var target = 80
        /** The period open today, the one a performance survey is answered for. */
        fun currentPeriod(): Period? = LocalDate.now().let { today -> periods.firstOrNull { !today.isBefore(it.start) && !today.isAfter(it.end) } }
    }

    /** A user's answers to a survey (about [profileId] for [periodId] in a performance survey); a draft until finished. */
    class Response(val id: String, val survey: Survey, val userId: String, val profileId: String?, val periodId: String?) {
        val answers = ConcurrentHashMap<String, String>()   // question id -> content
        var finished = false
        val createdAt: String = now()
    }

    private val ids = AtomicInteger(100)
    fun nextId() = ids.incrementAndGet().toString()
    val surveys = ConcurrentHashMap<String, Survey>()
    val responses: MutableList<Response> = CopyOnWriteArrayList()

    fun blockOf(blockId: String) = surveys.values.firstNotNullOfOrNull { s -> s.blocks.firstOrNull { it.id == blockId }?.let { s to it } }

    /** The user's response about [profileId] for [periodId] (a push survey has neither), made on first use when [create]. */
    fun response(survey: Survey, userId: String, profileId: String?, periodId: String?, create: Boolean = false): Response? =
        responses.firstOrNull { it.survey == survey && it.userId == userId && it.profileId == profileId && it.periodId == periodId }
            ?: if (create) Response(nextId(), survey, userId, profileId, periodId).also { responses += it } else null
}

private val stores: MutableMap<Backend, SurveyStore> = Collections.synchronizedMap(WeakHashMap())
val Backend.surveys: SurveyStore get() = stores.getOrPut(this) { SurveyStore() }

/**
 * A survey of [company] whose blocks hold the given questions (a title, or a title and its options),
 * answered in order. A performance survey gets a period open from the start of this month to its end.
 */
fun Backend.addSurvey(name: String, company: Backend.Company?, blocks: List<List<Pair<String, List<String>>>>, push: Boolean = false): SurveyStore.Survey {
    val s = surveys
    val built = blocks.mapIndexed { i, questions ->
        SurveyStore.Block(s.nextId(), "$name ${i + 1}", questions.map { SurveyStore.Question(s.nextId(), it.first, it.second) })
    }
    return SurveyStore.Survey(s.nextId(), name, company?.id, built, push).also {
        if (!push) LocalDate.now().withDayOfMonth(1).let { start -> it.periods += SurveyStore.Period(s.nextId(), start, start.plusMonths(1).minusDays(1)) }
        s.surveys[it.id] = it
    }
}

private fun blockRefJson(b: SurveyStore.Block) = mapOf("id" to b.id, "name" to b.name)

private fun surveyJson(s: SurveyStore.Survey) = mapOf("id" to s.id, "name" to s.name, "blocks" to s.blocks.map { blockRefJson(it) },
    "send_email_to_employee" to false, "anonymous" to s.anonymous)

/** A block with its questions, each with the answer [response] keeps for it, and the block after it. */
private fun blockJson(s: SurveyStore.Survey, b: SurveyStore.Block, response: SurveyStore.Response?): Map<String, Any?> {
    val next = s.blocks.getOrNull(s.blocks.indexOf(b) + 1)
    return mapOf("id" to b.id, "name" to b.name, "description" to "", "anonymous_message" to null, "next_block_id" to next?.id,
        "finish_the_survey" to (next == null),
        "questions" to b.questions.map { q ->
            mapOf("id" to q.id, "question_type" to q.type, "title" to q.title,
                "description" to "", "required" to true, "image" to null, "multiple" to q.multiple, "max_choices" to q.maxChoices, "answer" to response?.answers?.get(q.id),
                "options" to q.options.mapIndexed { i, o -> mapOf("id" to "${q.id}-$i", "content" to o, "description" to "", "has_question_to_show" to false) })
        })
}

/** Keeps a list of {"question_id", "content"} answers (a multiple answer is kept joined). */
private fun SurveyStore.Response.keep(given: com.google.gson.JsonArray?) = given?.forEach { a ->
    val o = a.asJsonObject
    answers[o.get("question_id").asString] =
        o.get("content")?.let { if (it.isJsonArray) it.asJsonArray.joinToString(",") { e -> e.asString } else it.asString }.orEmpty()
}

/**
 * A finished response's result: per block and overall, the share of questions answered, against the
 * survey's target, and the same share in the other finished responses about the same profile (or by
 * the other users who answered a push survey). The profile's id is left out: the app reads it as a
 * number, and the stand-in's profile ids are not numbers.
 */
fun Backend.resultJson(r: SurveyStore.Response): Map<String, Any?> {
    val others = surveys.responses.filter { it.survey == r.survey && it.finished && it != r && it.profileId == r.profileId }
    fun score(of: SurveyStore.Response, qs: List<SurveyStore.Question>) = if (qs.isEmpty()) 0 else 100 * qs.count { !of.answers[it.id].isNullOrBlank() } / qs.size
    fun coworkers(qs: List<SurveyStore.Question>) = (if (others.isEmpty()) 0 else others.sumOf { score(it, qs) } / others.size).toString()
    val all = r.survey.blocks.flatMap { it.questions }
    val profile = r.profileId?.let { profiles[it] }
    val user = users[profile?.userId ?: r.userId]
    val period = r.periodId?.let { id -> r.survey.periods.firstOrNull { it.id == id } }
    return mapOf(
        "profile" to mapOf("full_name" to user?.let { "${it.name} ${it.surname}" }.orEmpty(), "avatar" to user?.let { avatarJson(it) },
            "main_company_name" to (profile?.companyId ?: r.survey.companyId)?.let { companies[it]?.name }.orEmpty()),
        "survey_results" to mapOf("survey_period" to period?.let { "${it.start} - ${it.end}" }, "survey_percentage" to score(r, all).toString(),
            "survey_target" to r.survey.target.toString(), "survey_percentage_coworkers" to coworkers(all)),
        "blocks_results" to r.survey.blocks.map { b ->
            mapOf("id" to b.id, "name" to b.name, "target" to r.survey.target.toString(), "weight" to 1.0f / r.survey.blocks.size,
                "percentage" to score(r, b.questions).toString(), "percentage_coworkers" to coworkers(b.questions))
        })
}

/** The profiles of [s]'s company but [u]'s own that [u] has not evaluated yet in its open period. */
fun Backend.toEvaluate(s: SurveyStore.Survey, u: Backend.User) = profiles.values.filter { p ->
    p.companyId == s.companyId && p.userId != u.id && surveys.response(s, u.id, p.id, s.currentPeriod()?.id)?.finished != true
}

fun Backend.surveyRoutes() {
    val store = surveys
    fun survey(id: String) = store.surveys[id]?.takeIf { !it.push }
    // The performance surveys of the profile's company, while one of their periods is open.
    route("GET", "/api/v2/profiles/{profile_id}/get_all_performance_surveys") { req ->
        val profile = profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        val found = store.surveys.values.filter { !it.push && it.companyId == profile.companyId && it.currentPeriod() != null }.sortedBy { it.name }
        Reply(200, mapOf("surveys_count" to found.size, "surveys" to found.map { surveyJson(it) }))
    }
    // The open period, with the user's draft about the profile; none once the user has finished it.
    route("GET", "/api/v1/performance_surveys/{survey_id}/survey_periods") { req ->
        val s = survey(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val periods = listOfNotNull(s.currentPeriod()).mapNotNull { p ->
            val r = store.response(s, req.user!!.id, req.param("profile_id"), p.id)
            if (r?.finished == true) null else mapOf("id" to p.id, "blocks" to s.blocks.map { blockRefJson(it) },
                "start_date" to p.start.toString(), "end_date" to p.end.toString(), "survey_response_draft_id" to r?.id)
        }
        Reply(200, mapOf("survey_periods" to periods))
    }
    route("GET", "/api/v1/performance_surveys/{survey_id}/survey_responses/{draft_id}/draft") { req ->
        val r = store.responses.firstOrNull { it.id == req.groups[1] && it.userId == req.user!!.id && !it.finished }
            ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("answers" to r.answers.map { (q, content) -> mapOf("id" to "${r.id}-$q", "question_id" to q, "content" to content) }))
    }
    // A block for the period and profile, with the user's draft answers; a finished response refuses (21).
    route("GET", "/api/v2/performance_surveys/{survey_id}/blocks/{block_id}") { req ->
        val s = survey(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val b = s.blocks.firstOrNull { it.id == req.groups[1] } ?: return@route error(404, "NOT_FOUND")
        val r = store.response(s, req.user!!.id, req.param("profile_id"), req.param("survey_period_id"))
        if (r?.finished == true) return@route Reply(422, mapOf("guudjob_errors" to listOf(21)))
        Reply(200, mapOf("block" to blockJson(s, b, r)))
    }
    // One block's answers; the last block finishes the response.
    route("POST", "/api/v1/blocks/{block_id}/performance_answers") { req ->
        val s = survey(req.param("survey_id").orEmpty()) ?: return@route error(404, "NOT_FOUND")
        val b = s.blocks.firstOrNull { it.id == req.groups[0] } ?: return@route error(404, "NOT_FOUND")
        val r = store.response(s, req.user!!.id, req.param("profile_id"), req.param("survey_period_id"), create = true)!!
        if (r.finished) return@route Reply(422, mapOf("guudjob_errors" to listOf(21)))
        r.keep(req.json?.getAsJsonArray("performance_answers"))
        val next = s.blocks.getOrNull(s.blocks.indexOf(b) + 1)
        r.finished = next == null
        Reply(200, mapOf("status" to 200, "next_block_id" to next?.id, "survey_response_id" to r.id))
    }
    // All blocks' answers at once, kept as the draft, or finishing the response.
    listOf("save_as_draft", "create_multiple").forEach { action ->
        route("POST", "/api/v3/performance_surveys/{survey_id}/performance_answers/$action") { req ->
            val s = survey(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
            val body = req.json ?: return@route error(400, "MISSING_ANSWERS")
            val r = store.response(s, req.user!!.id, body.get("profile_id")?.asString, req.param("survey_period_id"), create = true)!!
            if (r.finished) return@route Reply(422, mapOf("guudjob_errors" to listOf(21)))
            body.getAsJsonArray("block_answers")?.forEach { r.keep(it.asJsonObject.getAsJsonArray("answers")) }
            r.finished = action == "create_multiple"
            Reply(200, mapOf("status" to 200, "survey_response" to if (r.finished) resultJson(r) else null))
        }
    }
    route("GET", "/api/v1/survey_responses/{response_id}/performance_result") { req ->
        val r = store.responses.firstOrNull { it.id == req.groups[0] && it.finished } ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("status" to 200, "survey_response" to resultJson(r)))
    }
    // The company's profiles but the user's own that the user has not evaluated yet in the open period.
    route("GET", "/api/v1/performance_surveys/{survey_id}/employees_to_evaluate") { req ->
        val s = survey(req.groups[0]) ?: return@route error(404, "NOT_FOUND")
        val query = req.param("name").orEmpty()
        val todo = toEvaluate(s, req.user!!)
            .mapNotNull { p -> users[p.userId]?.let { p to "${it.name} ${it.surname}" } }
            .filter { it.second.contains(query, ignoreCase = true) }.sortedBy { it.second }
            .map { (p, name) -> mapOf("id" to p.id, "full_name" to name, "avatar" to users[p.userId]?.let { avatarJson(it) }) }
        Reply(200, page("profiles", todo, req.param("page")?.toIntOrNull() ?: 1))
    }
    // Push surveys: a block, refused (23) once the user has answered the survey; a block's answers.
    route("GET", "/api/v3/surveys/{survey_id}/blocks/{block_id}") { req ->
        val s = store.surveys[req.groups[0]]?.takeIf { it.push } ?: return@route error(404, "NOT_FOUND")
        val b = s.blocks.firstOrNull { it.id == req.groups[1] } ?: return@route error(404, "NOT_FOUND")
        if (store.response(s, req.user!!.id, null, null)?.finished == true) return@route Reply(422, mapOf("guudjob_errors" to listOf(23)))
        Reply(200, mapOf("block" to blockJson(s, b, null)))
    }
    route("POST", "/api/v1/blocks/{block_id}/push_answers") { req ->
        val (s, b) = store.blockOf(req.groups[0])?.takeIf { it.first.push } ?: return@route error(404, "NOT_FOUND")
        val r = store.response(s, req.user!!.id, null, null, create = true)!!
        if (r.finished) return@route Reply(422, mapOf("guudjob_errors" to listOf(23)))
        r.keep(req.json?.getAsJsonArray("push_answers"))
        val next = s.blocks.getOrNull(s.blocks.indexOf(b) + 1)
        r.finished = next == null
        Reply(200, mapOf("status" to 200, "next_block_id" to next?.id, "survey_response_id" to r.id))
    }
}

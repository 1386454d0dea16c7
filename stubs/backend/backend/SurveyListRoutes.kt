/*
 * Part of the backend stand-in (see Backend.kt): the survey lists of the home tabs, from what the survey
 * routes keep (SurveyRoutes.kt): the push surveys a user may still answer, and the performance survey
 * responses a user received, sent (about others, or all of them) and has still to give.
 */
package backend

import backend.Backend.Reply
import backend.Backend.User

/** The surveys of the user's main company or one of its companies. */
private fun Backend.surveysOf(u: User, push: Boolean): List<SurveyStore.Survey> {
    val main = mainCompanyOf(u) ?: return listOf()
    return surveys.surveys.values.filter { s ->
        s.push == push && s.companyId != null && (s.companyId == main.id || companies[s.companyId]?.mainCompanyId == main.id)
    }.sortedBy { it.name }
}

/** The page action "evaluate" (9), where [viewer] has [u] still to evaluate in a performance survey of [viewer]'s company open today. */
fun Backend.evaluation(viewer: User, u: User) = listOfNotNull(9.takeIf {
    surveysOf(viewer, push = false).any { s -> s.currentPeriod() != null && toEvaluate(s, viewer).any { it.userId == u.id } }
})

fun Backend.companyAvatarJson(companyId: String?) =
    "http://127.0.0.1:$port/avatars/$companyId.png".let { mapOf("url_small" to it, "url_medium" to it, "url_big" to it) }

/**
 * A response as the feedback lists show it: the survey with its score, the profile it is about, whether it is a draft,
 * and a finished one's e-mail preview (see the route).
 */
private fun Backend.responseJson(r: SurveyStore.Response): Map<String, Any?> {
    @Suppress("UNCHECKED_CAST")
    val results = resultJson(r)["survey_results"] as Map<String, Any?>
    return mapOf("id" to r.id, "profile" to r.profileId?.let { profiles[it] }?.let { profileJson(it) },
        "survey" to mapOf("id" to r.survey.id, "name" to r.survey.name, "description" to "", "done_at" to r.createdAt,
            "survey_results" to mapOf("survey_percentage" to (results["survey_percentage"] as String).toFloat(),
                "survey_target" to r.survey.target.toFloat())),
        "link_email_preview" to if (r.finished) "http://127.0.0.1:$port/survey_responses/${r.id}/email_preview" else null,
        "draft" to !r.finished, "can_edit" to true, "can_continue" to !r.finished,
        "is_validated" to r.finished, "survey_period_id" to r.periodId, "first_block_id" to r.survey.blocks.firstOrNull()?.id)
}

fun Backend.surveyListRoutes() {
    // A finished response's e-mail preview, a page without the app's token (the app opens it in its web view):
    // the survey, the person evaluated and the result, overall and per block, against the survey's target.
    route("GET", "/survey_responses/{response_id}/email_preview", Backend.Auth.NONE) { req ->
        val r = surveys.responses.firstOrNull { it.id == req.groups[0] && it.finished } ?: return@route error(404, "NOT_FOUND")
        val result = resultJson(r)
        val (profile, total) = listOf("profile", "survey_results").map { result[it] as Map<*, *> }
        val blocks = (result["blocks_results"] as List<*>).map { it as Map<*, *> }
            .joinToString("") { "<li>${it["name"]}: ${it["percentage"]}% (target ${it["target"]}%)</li>" }
        Reply(200, "<html><body><h1>${r.survey.name}</h1><p>${profile["full_name"]}, ${profile["main_company_name"]}</p>" +
            "<p>${total["survey_period"]}</p><p>Result: ${total["survey_percentage"]}% (target ${total["survey_target"]}%)</p>" +
            "<ul>$blocks</ul></body></html>", "text/html; charset=utf-8")
    }
    // Push surveys of the user's company that the user has not answered yet.
    route("GET", "/api/v3/push_surveys/availables") { req ->
        val u = req.user!!
        val open = surveysOf(u, push = true).filter { surveys.response(it, u.id, null, null)?.finished != true }
        Reply(200, mapOf("push_surveys" to open.map { s ->
            mapOf("id" to s.id, "name" to s.name, "description" to "", "first_block_id" to s.blocks.first().id,
                "start_date" to java.time.LocalDate.now().toString(), "main_company_avatar" to companyAvatarJson(s.companyId),
                "anonymous" to s.anonymous)
        }))
    }
    /** One page of the user's performance survey responses that [pick] takes, newest first, about a person named like the query. */
    fun responses(req: Backend.Request, pick: (SurveyStore.Response, User) -> Boolean): Reply {
        val u = req.user!!
        val query = req.param("name").orEmpty()
        val found = surveys.responses.filter { !it.survey.push && pick(it, u) }.filter { r ->
            val about = r.profileId?.let { profiles[it] }?.let { users[it.userId] }
            about != null && "${about.name} ${about.surname}".contains(query, ignoreCase = true)
        }.sortedByDescending { it.createdAt }
        return Reply(200, page("survey_responses", found.map { responseJson(it) }, req.param("page")?.toIntOrNull() ?: 1))
    }
    fun about(r: SurveyStore.Response) = r.profileId?.let { profiles[it] }?.userId
    route("GET", "/api/v1/performance_surveys/received_survey_responses") { req ->
        responses(req) { r, u -> r.finished && r.userId != u.id && about(r) == u.id }
    }
    route("GET", "/api/v1/performance_surveys/survey_responses_as_manager") { req ->
        responses(req) { r, u -> r.userId == u.id && about(r) != u.id }
    }
    route("GET", "/api/v2/performance_surveys/sent_survey_responses") { req -> responses(req) { r, u -> r.userId == u.id } }
    // Performance surveys open today in which the user is left to evaluate themselves, then those in which colleagues are.
    route("GET", "/api/v1/performance_surveys/availables") { req ->
        val u = req.user!!
        val query = req.param("name").orEmpty()
        fun pending(self: Boolean) = surveysOf(u, push = false).filter { s ->
            val period = s.currentPeriod() ?: return@filter false
            (!self || s.selfEvaluation) && s.name.contains(query, ignoreCase = true) && profiles.values.any { p ->
                p.companyId == s.companyId && (p.userId == u.id) == self && surveys.response(s, u.id, p.id, period.id)?.finished != true
            }
        }
        val scoped = pending(true).map { it to "self_evaluation" } + pending(false).map { it to "evaluation" }
        Reply(200, page("performace_surveys", scoped.map { (s, scope) -> mapOf("id" to s.id, "name" to s.name, "scope" to scope) },
            req.param("page")?.toIntOrNull() ?: 1))
    }
    // The user's profiles, the first of which the pending list's self-evaluations are answered as.
    route("GET", "/api/v3/users/{user_id}/profiles") { req ->
        val u = users[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("profiles" to profilesOf(u).map { mapOf("id" to it.id, "full_name" to "${u.name} ${u.surname}", "avatar" to avatarJson(u)) }))
    }
}

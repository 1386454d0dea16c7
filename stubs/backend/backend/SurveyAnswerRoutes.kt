/*
 * Part of the backend stand-in (see Backend.kt): the surveys a company asks its raters to answer — one after
 * a regular rating of its employees ("review"), and internal service surveys about a co-worker
 * ("internal_service") — served block by block, and the answers given, kept with their author, the profile
 * they are about and, after a rating, the rating.
 */
package backend

import backend.Backend.Reply
import java.util.UUID

/** An open question of a survey block. */
class SurveyQuestion(val id: String, val title: String)

class SurveyBlock(val id: String, val name: String, val questions: List<SurveyQuestion>)

class Survey(val id: String, val kind: String, val companyId: String, val name: String, val blocks: List<SurveyBlock>)

class SurveyAnswer(val surveyId: String, val authorId: String, val profileId: String?, val ratingId: String?,
                   val questionId: String, val content: String)

fun blockJson(b: SurveyBlock, next: SurveyBlock?) = mapOf(
    "id" to b.id, "name" to b.name, "description" to "", "next_block_id" to next?.id, "finish_the_survey" to (next == null),
    "questions" to b.questions.map {
        mapOf("id" to it.id, "question_type" to "type_open", "title" to it.title, "description" to "", "required" to true,
            "options" to listOf<Any>(), "multiple" to false)
    },
)

fun surveyJson(s: Survey) = mapOf("id" to s.id, "name" to s.name, "blocks" to s.blocks.map { blockJson(it, null) - "questions" },
    "anonymous" to false, "send_email_to_employee" to false)

/** The company's survey of a kind, if it has one. */
fun Backend.surveyOf(companyId: String?, kind: String) = ratingSurveys.values.firstOrNull { it.companyId == companyId && it.kind == kind }

/** Keeps the answers of a JSON body {profile_id, answers: [{question_id, content}]}. */
private fun Backend.keepAnswers(req: Backend.Request, ratingId: String?): Reply {
    val survey = ratingSurveys[req.groups[0]] ?: return error(404, "NOT_FOUND")
    val body = req.json ?: return error(422, "MISSING_ANSWERS")
    body.getAsJsonArray("answers").map { it.asJsonObject }.forEach {
        surveyAnswers += SurveyAnswer(survey.id, req.user!!.id, body.get("profile_id")?.asString, ratingId,
            it.get("question_id").asString, it.get("content")?.asString.orEmpty())
    }
    return Reply(200, mapOf("status" to 1))
}

fun Backend.surveyAnswerRoutes() {
    route("GET", "/api/v1/surveys/{survey_id}/blocks/{block_id}") { req ->
        val blocks = ratingSurveys[req.groups[0]]?.blocks ?: return@route error(404, "NOT_FOUND")
        val i = blocks.indexOfFirst { it.id == req.groups[1] }.takeIf { it >= 0 } ?: return@route error(404, "NOT_FOUND")
        Reply(200, mapOf("block" to blockJson(blocks[i], blocks.getOrNull(i + 1))))
    }
    route("POST", "/api/v1/review_surveys/{survey_id}/interaction_answers/create_multiple") { req ->
        val rating = ratings[req.param("rate_id").orEmpty()]?.takeIf { it.authorId == req.user!!.id } ?: return@route error(404, "NOT_FOUND")
        keepAnswers(req, rating.id)
    }
    route("GET", "/api/v1/profiles/{profile_id}/get_all_internal_service_surveys") { req ->
        profiles[req.groups[0]] ?: return@route error(404, "NOT_FOUND")
        val found = ratingSurveys.values.filter { it.kind == "internal_service" && it.companyId == mainCompanyOf(req.user!!)?.id }
        Reply(200, mapOf("surveys_count" to found.size, "surveys" to found.map { surveyJson(it) }))
    }
    route("POST", "/api/v1/internal_service_surveys/{survey_id}/internal_service_answers/create_multiple") { req -> keepAnswers(req, null) }
}

/** A survey of blocks (a name and its questions); block ids are numbers, as the app hashes answers by them. */
fun Backend.addSurvey(kind: String, companyId: String, name: String, vararg blocks: Pair<String, List<String>>): Survey {
    val taken = ratingSurveys.values.sumOf { it.blocks.size }
    return Survey(UUID.randomUUID().toString(), kind, companyId, name, blocks.mapIndexed { i, (blockName, questions) ->
        SurveyBlock("${taken + i + 1}", blockName, questions.map { SurveyQuestion(UUID.randomUUID().toString(), it) })
    }).also { ratingSurveys[it.id] = it }
}

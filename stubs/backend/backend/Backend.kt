/*
 * Stand-in for the app's backend server (not served anywhere): a small in-memory HTTP server on loopback
 * that does the real work of the paths the app calls — it issues and checks tokens, keeps users and what
 * each job stores, and answers from that state. Started by the start command (LaunchApp) and the tests.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

private val lastStamp = AtomicLong()

/**
 * When something is kept, as every store stamps it: UTC to the millisecond, as the app reads it ("ss.SSS"),
 * each stamp later than the one before, so that newest first is one order.
 */
fun now(): String = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(java.time.ZoneOffset.UTC)
    .format(java.time.Instant.ofEpochMilli(lastStamp.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }))

class Backend(val port: Int = DEFAULT_PORT) {

    class User(
        val id: String, var name: String, var surname: String, val email: String, var password: String,
        var confirmed: Boolean = true, var kind: String? = null, var status: String = "active",
        var firebaseToken: String? = null, var rgpdAccepted: Boolean = false, var locale: String = "en",
        var mainCompanyId: String? = null,
        var phone: String? = null, var avatarUrl: String? = null, var canDeleteAccount: Boolean = true,
        /** A paid plan's features (group recognitions); off unless a test turns it on. */
        var premium: Boolean = false,
    )

    /**
     * A company, with what it has turned on for its employees: the home view, the timelines, and the
     * products (key as in the sidebar, e.g. "recognition", to the name the app shows; "" keeps the app's).
     * A main company groups the companies (branches) that name it as theirs.
     */
    class Company(val id: String, var name: String, val mainCompanyId: String? = null) {
        var homeView: String? = null
        var showCompanyTimeline = false
        var showGeneralTimeline = false
        var showCommunicationTab = false
        var showChatGetStream = false
        val products = ConcurrentHashMap<String, String>()
        var address = ""
        var latitude = 0.0
        var longitude = 0.0
        var canRateOpenly = true
        var showsProfiles = true
        val sections = mutableListOf<Section>()
        val reasons = mutableListOf<Reason>()
        /** The extra questions asked after a recognition, by id. */
        val acknowledgementQuestions = mutableMapOf<Long, String>()
        /** The users who administer the company (they reply to its employees' ratings as it); none unless a test names them. */
        val admins: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /** Something that happened for a user: a kind the app renders and the resource it names. */
    class Notification(val id: String, val userId: String, val kind: String, val resource: Map<String, Any?>) {
        val createdAt: String = now()
        var seen = false
    }

    /** A department of a company, possibly split into subsections. */
    class Section(val id: String, val name: String, val subsections: List<Section> = listOf())

    /** A professional profile: a user's job, at a company (employee) or on their own (freelance). */
    class Profile(val id: String, val userId: String, var job: String, var companyId: String? = null) {
        val createdAt: Long = System.nanoTime()
        var description: String? = null
        /** The department or subsection of [companyId] the profile works in, if any. */
        var sectionId: String? = null
        /** Where a freelance profile is offered, as served: raw address, city, latitude, longitude. */
        var address: Map<String, Any?>? = null
    }

    class Request(
        val method: String, val path: String, val query: Map<String, String>, val form: Map<String, String>,
        val json: JsonObject?, val headers: Map<String, String>, val groups: List<String>,
        /** A multipart body's parts in order, repeated names included. */
        val parts: List<Pair<String, String>> = listOf(),
    ) {
        var user: User? = null
        fun param(name: String): String? = query[name] ?: form[name]
    }

    class Reply(val status: Int, val body: Any?, val contentType: String = "application/json")

    private class Route(val method: String, val pattern: Regex, val auth: Auth, val handler: (Request) -> Reply)

    enum class Auth { NONE, APP, USER }

    val users = ConcurrentHashMap<String, User>()
    val companies = ConcurrentHashMap<String, Company>()
    val profiles = ConcurrentHashMap<String, Profile>()
    val notifications: MutableList<Notification> = java.util.concurrent.CopyOnWriteArrayList()
    val twitterAccounts: MutableList<TwitterAccount> = java.util.concurrent.CopyOnWriteArrayList()
    val invitations: MutableList<Invitation> = java.util.concurrent.CopyOnWriteArrayList()
    val acknowledgements = ConcurrentHashMap<String, Acknowledgement>()
    /** Ratings by id; a company's rating settings and the validation codes it issued (see RatingRoutes.kt). */
    val ratings = ConcurrentHashMap<String, Rating>()
    val ratingSettings = ConcurrentHashMap<String, RatingSettings>()
    val validationCodes = ConcurrentHashMap<String, ValidationCode>()
    val places = ConcurrentHashMap<String, Place>()
    val likes = ConcurrentHashMap<String, Like>()
    val replies = ConcurrentHashMap<String, ItemReply>()
    /** Users reported and blocked, each as (who reported or blocked, whom). */
    val reports: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()
    val blocks: MutableSet<Pair<String, String>> = ConcurrentHashMap.newKeySet()
    val ideaStore = IdeaStore()
    /** The surveys after ratings by id, and the answers given to them (see SurveyAnswerRoutes.kt). */
    val ratingSurveys = ConcurrentHashMap<String, Survey>()
    val surveyAnswers: MutableList<SurveyAnswer> = java.util.concurrent.CopyOnWriteArrayList()
    val appTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val userTokens = ConcurrentHashMap<String, String>()      // access token -> user id
    val refreshTokens = ConcurrentHashMap<String, String>()   // refresh token -> user id
    /** Access tokens past their lifetime: still known, answered with USER_TOKEN_EXPIRED. */
    val expiredUserTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Settings a test or the start command may change: what the run-permission check answers. */
    var appStatus = "authorized"
    var splashImageCode = 1
    var twitterSearchEnabled = false
    /** Set by a test: the signed-in user's edits (PUT users/me) fail with a server error, nothing kept. */
    var userUpdateFails = false
    val locales = listOf("en" to "English", "es" to "Español")
    val clientId = "guudjob-android"
    val clientSecret = "guudjob-android-secret"

    private val routes = mutableListOf<Route>()
    private val gson = Gson()
    private var server: HttpServer? = null

    fun route(method: String, path: String, auth: Auth = Auth.USER, handler: (Request) -> Reply) {
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+\\}"), "([^/]+)")), auth, handler)
    }

    fun start(): Backend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    fun addUser(name: String, surname: String, email: String, password: String): User {
        require(users.values.none { it.email.equals(email, true) }) { "e-mail already used" }
        return User(UUID.randomUUID().toString(), name, surname, email, password).also { users[it.id] = it }
    }

    /** Company ids have no hyphen: the app's links add a slug after one ("/main_companies/{id}-{slug}"). */
    fun addCompany(name: String, mainCompany: Company? = null) =
        Company(UUID.randomUUID().toString().replace("-", ""), name, mainCompany?.id).also { companies[it.id] = it }

    fun addProfile(user: User, job: String, company: Company? = null) =
        Profile(UUID.randomUUID().toString(), user.id, job, company?.id).also { profiles[it.id] = it }

    fun notify(user: User, kind: String, resource: Map<String, Any?> = mapOf()) =
        Notification(UUID.randomUUID().toString(), user.id, kind, resource).also { notifications += it }

    /** One page (1-based) of [items], with the "pagination" node the app pages on. */
    fun page(key: String, items: List<Any?>, page: Int, size: Int = 20): Map<String, Any?> {
        val from = ((page - 1) * size).coerceIn(0, items.size)
        val to = (from + size).coerceAtMost(items.size)
        return mapOf(key to items.subList(from, to), "pagination" to mapOf(
            "prev_page" to (if (page > 1) page - 1 else null), "next_page" to (if (to < items.size) page + 1 else null)))
    }

    /** Issues a user access token and refresh token, as a login does. */
    fun issueTokens(user: User): Pair<String, String> {
        val access = "u-" + UUID.randomUUID()
        val refresh = "r-" + UUID.randomUUID()
        userTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return access to refresh
    }

    fun dropSessions(userId: String) {
        userTokens.entries.removeAll { it.value == userId }
        refreshTokens.entries.removeAll { it.value == userId }
    }

    fun error(status: Int, code: Any) = Reply(status, mapOf("errors" to code))

    private fun handle(ex: HttpExchange) {
        val reply = try {
            dispatch(ex)
        } catch (e: Exception) {
            Reply(500, mapOf("errors" to (e.message ?: e.javaClass.simpleName)))
        }
        val bytes = (if (reply.body is String) reply.body else gson.toJson(reply.body)).toByteArray()
        ex.responseHeaders.add("Content-Type", reply.contentType)
        // Each test starts a new server on the same port: a connection kept open by an earlier one would be
        // stale, and the app's client retries none but idempotent requests on it.
        ex.responseHeaders.add("Connection", "close")
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val path = ex.requestURI.rawPath.replace(Regex("/+"), "/").trimEnd('/')
        val bytes = ex.requestBody.readBytes()
        val body = bytes.toString(Charsets.UTF_8)
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val parts = if (contentType.startsWith("multipart/form-data")) multipart(bytes, contentType) else listOf()
        val form = if (contentType.startsWith("application/x-www-form-urlencoded")) decode(body) else parts.toMap()
        val json = if (contentType.contains("json") && body.isNotBlank())
            JsonParser.parseString(body).takeIf { it.isJsonObject }?.asJsonObject else null
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        for (r in routes) {
            if (r.method != ex.requestMethod) continue
            val m = r.pattern.matchEntire(path) ?: continue
            val req = Request(ex.requestMethod, path, decode(ex.requestURI.rawQuery ?: ""), form, json, headers,
                m.groupValues.drop(1), parts)
            authorize(req, r.auth)?.let { return it }
            return r.handler(req)
        }
        return error(404, "NOT_FOUND")
    }

    /** Checks "Bearer base64(appToken[::userToken])"; null when the request may go on. */
    private fun authorize(req: Request, auth: Auth): Reply? {
        if (auth == Auth.NONE) return null
        val raw = req.headers["authorization"]?.removePrefix("Bearer ")?.let {
            runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull()
        } ?: return error(401, "APP_TOKEN_EXPIRED")
        val app = raw.substringBefore("::")
        if (app !in appTokens) return error(401, "APP_TOKEN_EXPIRED")
        if (auth == Auth.APP) return null
        val userToken = raw.substringAfter("::", "")
        if (userToken.isEmpty()) return error(401, "MISSING_USER_TOKEN")
        if (userToken in expiredUserTokens) return error(401, "USER_TOKEN_EXPIRED")
        val user = userTokens[userToken]?.let { users[it] } ?: return error(401, "INVALID_USER_TOKEN")
        req.user = user
        return null
    }

    /** The parts of a multipart body: a text part's value, or a file part's file name. */
    private fun multipart(bytes: ByteArray, contentType: String): List<Pair<String, String>> {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        return String(bytes, Charsets.ISO_8859_1).split(boundary).drop(1).filterNot { it.startsWith("--") }.mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]+)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            name to (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                ?: String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        }
    }

    /** A repeated key (a list field such as "ids[]") keeps all its values, joined by commas. */
    private fun decode(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.groupBy(
        { URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    ).mapValues { it.value.joinToString(",") }

    init {
        route("POST", "/oauth_api/token", Auth.NONE) { req ->
            if (req.param("grant_type") != "client_credentials" || req.param("client_id") != clientId ||
                req.param("client_secret") != clientSecret) return@route error(401, "INVALID_CLIENT")
            val token = "a-" + UUID.randomUUID()
            appTokens += token
            Reply(200, mapOf("access_token" to token, "expires_in" to 7200, "created_at" to (System.currentTimeMillis() / 1000)))
        }
        searchRoutes() // ahead of "users/{user_id}" and "companies/{company_id}", which would take ".../search"
        accountRoutes()
        userRoutes()
        homeRoutes()
        companyRoutes()
        twitterRoutes()
        acknowledgementRoutes()
        surveyRoutes()
        deviceRoutes()
        ratingRoutes()
        ratingDetailRoutes()
        departmentRoutes()
        profileRoutes()
        ideaRoutes()
        surveyAnswerRoutes()
        timelineRoutes()
        surveyListRoutes()
        rankingRoutes()
        ratingListRoutes()
        route("POST", "/api/v1/refresh_user_token", Auth.APP) { req ->
            val userId = refreshTokens[req.param("refresh_token")] ?: return@route error(401, "INVALID_REFRESH_TOKEN")
            val access = "u-" + UUID.randomUUID()
            userTokens[access] = userId
            Reply(200, mapOf("access_token" to access))
        }
    }

    companion object {
        const val DEFAULT_PORT = 8089
    }
}

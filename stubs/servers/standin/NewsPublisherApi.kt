// Stand-in for the news publisher's API (NewsApi, under /news/apiv1/...): request and access tokens
// (consumer key, reader e-mail and password), readers (created, profile, names, newsletters,
// password, password-reset mail), articles with sections and search, article detail behind the
// paywall (premium articles stay closed unless a test adds a news subscription), videos, sections
// and newsletters. Content comes from the data file's "newsPublisher" section.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import standin.StandInServer.id
import standin.StandInServer.obj
import standin.StandInServer.route
import standin.StandInServer.section
import java.security.MessageDigest

object NewsPublisherApi {
    private val readers = LinkedHashMap<String, JsonObject>()
    private val requestTokens = HashSet<String>()
    private val accessTokens = HashMap<String, String>()
    val subscribers = HashSet<String>()
    val resetMails = ArrayList<String>()

    private val news get() = section("newsPublisher")

    fun reset() {
        readers.clear(); requestTokens.clear(); accessTokens.clear(); subscribers.clear(); resetMails.clear()
        news.getAsJsonArray("readers")?.forEach { r -> readers[r.asJsonObject.get("email").asString.lowercase()] = r.asJsonObject.deepCopy() }
        news.getAsJsonArray("subscribers")?.forEach { subscribers += it.asString.lowercase() }
    }

    private fun reader(token: String?): JsonObject =
        accessTokens[token]?.let { readers[it] } ?: throw HttpError(401, "invalid access token")

    private fun sha1(s: String) = MessageDigest.getInstance("SHA-1").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun matches(e: JsonElement?, value: String): Boolean = e != null && e.isJsonObject &&
        listOf("key", "id", "name").any { e.asJsonObject.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString == value }

    private fun pageOf(items: List<JsonElement>, page: Int): List<JsonElement> {
        val size = news.get("pageSize")?.asInt ?: 20
        val from = ((page.coerceAtLeast(1) - 1) * size).coerceAtMost(items.size)
        return items.subList(from, (from + size).coerceAtMost(items.size))
    }

    private fun readerJson(r: JsonObject) = r.deepCopy().apply { remove("password") }

    fun routes() {
        route("GET", "news/apiv1/auth/issue-request-token") { req ->
            val key = news.get("consumerKey")?.asString
            if (req.q("consumer_key").isNullOrEmpty() || (key != null && key != req.q("consumer_key"))) throw HttpError(401, "invalid consumer key")
            obj("token" to id(), "secret" to id()).also { requestTokens += it.get("token").asString }
        }
        route("GET", "news/apiv1/auth/issue-access-token") { req ->
            if (!requestTokens.remove(req.q("request_token"))) throw HttpError(401, "invalid request token")
            val email = req.q("username")?.lowercase()
            val r = readers[email]
            if (r == null || r.get("password")?.asString != req.q("password")) throw HttpError(401, "invalid username or password")
            val token = id()
            accessTokens[token] = email!!
            obj("token" to token, "secret" to id(), "expires" to "${System.currentTimeMillis() / 1000 + 30 * 86400}")
        }
        route("GET", "news/apiv1/user/create") { req ->
            val email = req.q("email")?.lowercase()?.takeIf { it.contains("@") } ?: throw HttpError(400, "invalid email")
            if (readers.containsKey(email)) throw HttpError(409, "user exists")
            // A new reader's first password is the SHA-1 hex of the e-mail, the temporary password the app derives.
            readers[email] = obj("guid" to id(), "key" to id(), "email" to email, "password" to sha1(email), "first_name" to null,
                "last_name" to null, "display_name" to "", "created" to System.currentTimeMillis() / 1000, "newsletters" to JsonArray())
            obj("success" to true, "error" to null, "code" to 200)
        }
        route("GET", "news/apiv1/user/me") { req -> readerJson(reader(req.q("access_token"))) }
        route("GET", "news/apiv1/user/profile") { req -> readerJson(reader(req.q("access_token"))) }
        route("POST", "news/apiv1/user/update") { req ->
            val r = reader(req.q("access_token"))
            req.obj().entrySet().filter { it.key in setOf("first_name", "last_name", "display_name", "newsletters") && !it.value.isJsonNull }
                .forEach { r.add(it.key, it.value) }
            readerJson(r).apply { addProperty("success", true); addProperty("code", 200) }
        }
        route("POST", "news/apiv1/user/update-profile") { req ->
            val r = reader(req.q("access_token"))
            val body = req.obj()
            body.entrySet().filter { it.key in setOf("first_name", "last_name", "display_name", "tel_num", "newsletters") && !it.value.isJsonNull }
                .forEach { r.add(it.key, it.value) }
            body.get("password_new")?.takeIf { !it.isJsonNull && it.asString.isNotEmpty() }?.let { r.add("password", it) }
            obj("success" to true, "error" to null, "code" to 200)
        }
        route("POST", "news/apiv1/user/resetmail") { req ->
            val email = req.obj().get("email")?.asString?.lowercase()
            if (email == null || !readers.containsKey(email)) throw HttpError(404, "no such user")
            resetMails += email
            obj("success" to true, "error" to null, "code" to 200)
        }
        route("POST", "news/apiv1/pub/articles/get-all") { req ->
            val body = req.obj()
            val query = body.get("query")?.asString?.lowercase() ?: ""
            val page = body.get("page")?.asInt ?: 1
            if (!body.get("doc_types")?.asString.isNullOrEmpty()) {
                val videos = news.getAsJsonArray("videos")?.filter { query.isEmpty() || it.asJsonObject.get("title")?.asString?.lowercase()?.contains(query) == true } ?: emptyList()
                return@route obj("videos" to pageOf(videos, page))
            }
            val section = body.get("section")?.asString ?: ""
            val subsection = body.get("subsection")?.asString ?: ""
            val found = news.getAsJsonArray("articles")?.map { it.asJsonObject }?.filter { a ->
                (section.isEmpty() || matches(a.get("section"), section) || a.getAsJsonArray("sections")?.any { matches(it, section) } == true) &&
                    (subsection.isEmpty() || matches(a.get("subsection"), subsection)) &&
                    (query.isEmpty() || listOf("title", "synopsis").any { a.get(it)?.asString?.lowercase()?.contains(query) == true })
            } ?: emptyList()
            pageOf(found.map { a -> a.deepCopy().apply { remove("widgets"); remove("paywall") } }, page)
        }
        route("GET", "news/apiv1/pub/articles/get") { req ->
            val article = news.getAsJsonArray("articles")?.map { it.asJsonObject }?.firstOrNull { it.get("key")?.asString == req.q("key") }
                ?: throw HttpError(404, "article not found")
            val email = accessTokens[req.q("access_token")]
            val open = article.get("paywall")?.asBoolean != true || (email != null && email in subscribers)
            article.deepCopy().apply {
                remove("paywall")
                addProperty("access", open)
                // A closed article keeps only the no-access widget, which offers sign-in or the website.
                if (!open) add("widgets", JsonArray().apply { add(obj("id" to "no-access", "type" to "no-access")) })
            }
        }
        route("POST", "news/apiv1/pub/sections/get-all") { news.get("sections") ?: JsonArray() }
        route("GET", "news/apiv1/newsletter/get-all") { news.get("newsletters") ?: JsonObject() }
    }
}

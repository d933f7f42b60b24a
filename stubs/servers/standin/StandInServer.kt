// Stand-in for every backend the app talks to, on one local port (127.0.0.1:8765): the platform's
// app API (Retrofit-1 gateways under /1.20.0, the static gateway, the token endpoint, the video
// store under /store, the Retrofit-2 mix-content, billboard, subscription, telemetry and token
// APIs), its WebSocket at /ws, the news publisher's API under /news/ and the lab-report API under
// /globallabs. This file holds the HTTP/WebSocket plumbing and the API that tests and the start run
// call; the routes live in PlatformApi.kt, ChatApi.kt, ContentApi.kt, NewsPublisherApi.kt and
// LabReportApi.kt. State is kept in memory; content comes from the JSON data file given to start().
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/** An HTTP error answered with [code] and a small JSON body. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

/** A ready answer with its own status, media type and bytes. */
class Reply(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json")

/** One part of a multipart body. */
class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray)

class Req(val url: HttpUrl, private val raw: RecordedRequest, val body: ByteArray) {
    val params = HashMap<String, String>()
    fun p(name: String) = params.getValue(name)
    fun q(name: String): String? = url.queryParameter(name)
    fun qi(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = raw.getHeader(name)
    fun text() = String(body, Charsets.UTF_8)
    fun json(): JsonElement = if (body.isEmpty()) JsonNull.INSTANCE else JsonParser.parseString(text())
    fun obj(): JsonObject = json().let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    fun arr(): JsonArray = json().let { if (it.isJsonArray) it.asJsonArray else JsonArray() }

    /** Fields of an application/x-www-form-urlencoded body. */
    fun form(name: String): String? = HttpUrl.get("http://form/?" + text()).queryParameter(name)

    fun parts(): List<Part> {
        val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.substringBefore(';')?.trim('"') ?: return emptyList()
        val all = String(body, Charsets.ISO_8859_1)
        return all.split("--$boundary").mapNotNull { chunk ->
            val split = chunk.indexOf("\r\n\r\n")
            if (split < 0) return@mapNotNull null
            val head = chunk.substring(0, split)
            val content = chunk.substring(split + 4).removeSuffix("\r\n")
            fun attr(key: String) = Regex("$key=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val type = Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(head)?.groupValues?.get(1)
            Part(attr("name") ?: "", attr("filename"), type, content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

private class Route(val method: String, val segments: List<String>, val handler: (Req) -> Any?)

object StandInServer {
    const val PORT = 8765
    const val BASE_URL = "http://127.0.0.1:$PORT"
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS").withZone(ZoneOffset.UTC)

    /** The one monitor: the @JvmStatic @Synchronized members lock the class, so the server's threads do too. */
    private val lock = StandInServer::class.java
    private val routes = ArrayList<Route>()
    private val quiet = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
    private var server: MockWebServer? = null
    private var lastStamp = Instant.EPOCH

    /** The data file, read at start; content is answered from it. */
    var data = JsonObject()
        private set

    /** Open WebSocket connections and the user each one signed in as (null until it sends a token). */
    val sockets = LinkedHashMap<WebSocket, String?>()

    fun route(method: String, pattern: String, handler: (Req) -> Any?) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    /** Starts the stand-in on 127.0.0.1:8765 with content from [dataFile] (a JSON file path). */
    @JvmStatic
    fun start(dataFile: String) {
        stop()
        synchronized(lock) {
            data = JsonParser.parseString(File(dataFile).readText()).asJsonObject
            routes.clear()
            lastStamp = Instant.EPOCH
            Platform.reset(); ChatApi.reset(); ContentApi.reset(); NewsPublisherApi.reset(); LabReportApi.reset()
            Platform.routes(); ChatApi.routes(); ContentApi.routes(); NewsPublisherApi.routes(); LabReportApi.routes()
            val s = MockWebServer()
            s.setDispatcher(object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    s.takeRequest(0, TimeUnit.MILLISECONDS) // MockWebServer queues every request; nothing reads them
                    return answer(request)
                }
            })
            s.start(InetAddress.getByName("127.0.0.1"), PORT)
            server = s
        }
    }

    /** Stops the stand-in and closes its WebSocket connections; its state is dropped at the next start. */
    @JvmStatic
    fun stop() {
        val s = synchronized(lock) {
            sockets.keys.toList().forEach { it.close(1001, "server stopping") }
            sockets.clear()
            server.also { server = null }
        }
        s?.shutdown() // outside the lock: shutdown waits for request threads that may be waiting for it
    }

    /** The last OTP issued for [phone] (what the SMS would carry), or null if none was issued. */
    @JvmStatic
    @Synchronized
    fun lastOtp(phone: String): String? = Platform.otps[phone]

    /** Gives the user with [phone] an active subscription to [sku]; until then nobody has one. */
    @JvmStatic
    @Synchronized
    fun addSubscription(phone: String, sku: String) {
        Platform.userByPhone(phone).subscriptions.add(obj("sku" to sku, "status" to "active", "startedAt" to now()))
    }

    /** Lets the news publisher's reader [email] past the paywall. */
    @JvmStatic
    @Synchronized
    fun addNewsSubscription(email: String) {
        NewsPublisherApi.subscribers += email.lowercase()
    }

    /** The e-mail addresses the news publisher has sent a password-reset mail to. */
    @JvmStatic
    @Synchronized
    fun resetMails(): List<String> = NewsPublisherApi.resetMails.toList()

    /** Makes every access token issued so far expire now (refresh tokens stay valid). */
    @JvmStatic
    @Synchronized
    fun expireAccessTokens() = Platform.expireAccessTokens()

    /** Sends a chat message into [groupId] as another member: the user with [phone] (created and joined if new). Returns its id. */
    @JvmStatic
    @Synchronized
    fun sendChatAs(phone: String, fullName: String, groupId: String, message: String): String {
        val user = Platform.userByPhone(phone)
        if (!user.profile.has("fullName")) user.profile.addProperty("fullName", fullName)
        ChatApi.join(user, groupId)
        return ChatApi.post(user, obj("groupId" to groupId, "message" to message)).get("id").asString
    }

    /** Replaces the live streams (a JSON array of LiveResponse) and pushes them to connected clients. */
    @JvmStatic
    @Synchronized
    fun updateLiveStreams(liveJson: String) {
        ContentApi.live = JsonParser.parseString(liveJson).asJsonArray
        pushFrame("livestream1_9", ContentApi.live)
    }

    /** Sends a `{"type", "data"}` frame to every connected WebSocket client. */
    @JvmStatic
    @Synchronized
    fun pushFrame(type: String, dataJson: String) = pushFrame(type, JsonParser.parseString(dataJson))

    fun pushFrame(type: String, payload: JsonElement, only: (String?) -> Boolean = { true }) {
        val frame = gson.toJson(obj("type" to type, "data" to payload))
        sockets.filter { only(it.value) }.keys.forEach { it.send(frame) }
    }

    /** The push registrations (each a JSON object: registrationId, pushToken, deviceType, userId). */
    @JvmStatic
    @Synchronized
    fun pushRegistrations(): List<String> = Platform.pushDevices.values.map { gson.toJson(it) }

    /** Telemetry events received so far (each a JSON object as sent). */
    @JvmStatic
    @Synchronized
    fun telemetry(): List<String> = ContentApi.telemetry.map { gson.toJson(it) }

    /** The poll and survey answers a billboard has received so far (each a JSON object as sent). */
    @JvmStatic
    @Synchronized
    fun answers(billboardId: String): List<String> = ContentApi.answers[billboardId]?.map { gson.toJson(it) } ?: emptyList()

    /** The reactions a mix item holds: each reacting user's id to the reaction text sent. */
    @JvmStatic
    @Synchronized
    fun reactions(itemId: String): Map<String, String> = ContentApi.reactions[itemId]?.toMap() ?: emptyMap()

    /** Support requests received so far (each a JSON object as stored). */
    @JvmStatic
    @Synchronized
    fun supportRequests(): List<String> = Platform.supportRequests.map { gson.toJson(it) }

    /** Chat-message reports received so far (each a JSON object as stored). */
    @JvmStatic
    @Synchronized
    fun contentReports(): List<String> = Platform.contentReports.map { gson.toJson(it.second) }

    // ---- helpers shared by the route files ----

    fun id(): String = UUID.randomUUID().toString()

    /** A timestamp in the API's form (UTC, seven fraction digits), strictly later than the previous one. */
    fun now(): String {
        var t = Instant.now().truncatedTo(ChronoUnit.MICROS)
        if (!t.isAfter(lastStamp)) t = lastStamp.plusNanos(1000)
        lastStamp = t
        return stamp.format(t)
    }

    fun json(value: Any?): JsonElement = value as? JsonElement ?: gson.toJsonTree(value)
    fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { add(it.first, json(it.second)) } }
    fun arr(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(json(it)) } }
    fun list(key: String): List<JsonObject> = data.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
    fun section(key: String): JsonObject = data.getAsJsonObject(key) ?: JsonObject()

    /** One page (0-based) of [items] in the paged shape the app's list models read. */
    fun page(items: List<JsonElement>, page: Int, limit: Int): JsonObject {
        val size = if (limit > 0) limit else 20
        val from = (page * size).coerceIn(0, items.size)
        val to = (from + size).coerceAtMost(items.size)
        return obj("result" to arr(items.subList(from, to)), "totalCount" to items.size,
            "nextPage" to (if (to < items.size) "${page + 1}" else ""),
            "previousPage" to (if (page > 0) "${page - 1}" else ""))
    }

    fun file(bytes: ByteArray, type: String, name: String): String {
        val key = id()
        Platform.files[key] = Triple(bytes, type, name)
        return "$BASE_URL/files/$key/$name"
    }

    // ---- HTTP plumbing ----

    private fun answer(request: RecordedRequest): MockResponse = synchronized(lock) { dispatch(request) }

    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        if (url.encodedPath() == "/ws") return MockResponse().withWebSocketUpgrade(socketListener)
        // The Retrofit-1 gateways put /1.20.0 before /api and the store sits under /store: one route table serves all.
        val segments = url.pathSegments().dropLastWhile { it.isEmpty() }.toMutableList()
        if (segments.firstOrNull() == "store") segments.removeAt(0)
        if (segments.firstOrNull() == "1.20.0") segments.removeAt(0)
        val body = request.body.readByteArray()
        return try {
            for (r in routes) {
                if (r.method != request.method || r.segments.size != segments.size) continue
                val req = Req(url, request, body)
                if (r.segments.indices.all { i ->
                        val s = r.segments[i]
                        if (s.startsWith("{")) { req.params[s.trim('{', '}')] = segments[i]; true } else s == segments[i]
                    }) return toResponse(r.handler(req))
            }
            throw HttpError(404, "no route for ${request.method} ${url.encodedPath()}")
        } catch (e: HttpError) {
            toResponse(Reply(e.code, gson.toJson(obj("message" to e.message, "error" to e.message, "code" to e.code)).toByteArray()))
        } catch (e: Exception) {
            toResponse(Reply(500, gson.toJson(obj("message" to e.toString())).toByteArray()))
        }
    }

    private fun toResponse(result: Any?): MockResponse {
        val reply = when (result) {
            is Reply -> result
            null, Unit -> Reply(200)
            else -> Reply(200, gson.toJson(json(result)).toByteArray())
        }
        return MockResponse().setResponseCode(reply.code).setHeader("Content-Type", reply.type)
            .setBody(Buffer().write(reply.body))
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(lock) {
            sockets[webSocket] = null
            webSocket.send(gson.toJson(obj("type" to "livestream1_9", "data" to ContentApi.live)))
            Unit
        }

        // The app's first frame wraps its access token; whatever the field is called, a live token signs the socket in.
        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(lock) {
            val values = runCatching { JsonParser.parseString(text) }.getOrNull()?.let { strings(it) } ?: listOf(text)
            values.firstNotNullOfOrNull { Platform.tokenUser(it) }?.let { sockets[webSocket] = it.id }
            Unit
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(lock) { sockets.remove(webSocket) }
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
            synchronized(lock) { sockets.remove(webSocket); Unit }
    }

    private fun strings(e: JsonElement): List<String> = when {
        e.isJsonObject -> e.asJsonObject.entrySet().flatMap { strings(it.value) }
        e.isJsonArray -> e.asJsonArray.flatMap { strings(it) }
        e.isJsonPrimitive && e.asJsonPrimitive.isString -> listOf(e.asString)
        else -> emptyList()
    }
}

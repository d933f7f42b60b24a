// Stand-in for the platform's app API, account part: users by phone number, OTPs, the OAuth token
// endpoint (password and refresh_token grants, Basic client credentials), devices (per user, with the
// tenant's limit, and push registrations), profile and profile fields, support requests, panic
// alerts, blocking and reporting users and content, and uploaded files. Served on the Retrofit-1
// gateways' paths (/1.20.0/api/{tenantId}/...; also without the version) and /token.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import standin.StandInServer.arr
import standin.StandInServer.data
import standin.StandInServer.file
import standin.StandInServer.id
import standin.StandInServer.list
import standin.StandInServer.now
import standin.StandInServer.obj
import standin.StandInServer.page
import standin.StandInServer.route
import java.security.SecureRandom

class User(val id: String, val phone: String) {
    /** What the app sent about the user (fullName, email, profileImageUrl, termsAcceptedAt, ...), merged. */
    val profile = JsonObject()
    val fieldValues = LinkedHashMap<String, String>()
    val devices = ArrayList<JsonObject>()
    val subscriptions = JsonArray()
    val blocked = LinkedHashSet<String>()
    var emailVerified = false
    var panic = false
    val name get() = profile.get("fullName")?.takeIf { it.isJsonPrimitive }?.asString ?: phone
}

private class Token(val userId: String, val refresh: Boolean, var expiresAt: Long)

object Platform {
    val users = LinkedHashMap<String, User>()
    val otps = HashMap<String, String>()
    private val tokens = HashMap<String, Token>()
    val pushDevices = HashMap<String, JsonObject>()
    val files = HashMap<String, Triple<ByteArray, String, String>>()
    val supportRequests = ArrayList<JsonObject>()
    private val userReports = ArrayList<Pair<String, JsonObject>>()
    val contentReports = ArrayList<Pair<String, JsonObject>>()
    private val random = SecureRandom()

    private val tenant get() = StandInServer.section("tenant")
    private fun tenantInt(key: String, default: Int) = tenant.get(key)?.asInt ?: default

    fun reset() {
        users.clear(); otps.clear(); tokens.clear(); pushDevices.clear(); files.clear()
        supportRequests.clear(); userReports.clear(); contentReports.clear()
        list("users").forEach { u -> userByPhone(u.get("phoneNumber").asString).profile.apply { u.entrySet().forEach { add(it.key, it.value) } } }
    }

    fun userByPhone(phone: String) = users.getOrPut(phone) { User(id(), phone) }
    fun userById(id: String) = users.values.firstOrNull { it.id == id } ?: throw HttpError(404, "user not found")

    /** The user an unexpired access token belongs to, or null. */
    fun tokenUser(token: String): User? = tokens[token]?.takeIf { !it.refresh && it.expiresAt > System.currentTimeMillis() }
        ?.let { t -> users.values.firstOrNull { it.id == t.userId } }

    fun expireAccessTokens() = tokens.values.filter { !it.refresh }.forEach { it.expiresAt = 0 }

    /** The signed-in user; 401 when the bearer token is missing, unknown or expired. */
    fun user(req: Req): User = optionalUser(req) ?: throw HttpError(401, "Unauthorized")

    /** The signed-in user, null when no bearer token is sent; 401 when one is sent but is not valid. */
    fun optionalUser(req: Req): User? {
        val token = req.header("Authorization")?.substringAfter("Bearer", "")?.trim()
        if (token.isNullOrEmpty()) return null
        return tokenUser(token) ?: throw HttpError(401, "Unauthorized")
    }

    private fun phoneOf(body: JsonObject) = listOf("phoneNumber", "msisdn", "cellPhoneNumber", "username")
        .firstNotNullOfOrNull { body.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString }?.let(::plus) ?: throw HttpError(400, "phone number missing")

    /** The app sends the account's number as country code and number without "+" where it joins them itself. */
    private fun plus(phone: String) = if (phone.startsWith("+")) phone else "+$phone"

    private fun issueOtp(user: User) {
        otps[user.phone] = (1..tenantInt("otpLength", 4)).joinToString("") { random.nextInt(10).toString() }
    }

    private fun tokenPair(user: User): JsonObject {
        val access = id().replace("-", "") + id().replace("-", "")
        val refresh = id().replace("-", "")
        val seconds = tenantInt("accessTokenSeconds", 3600)
        tokens[access] = Token(user.id, false, System.currentTimeMillis() + seconds * 1000L)
        tokens[refresh] = Token(user.id, true, Long.MAX_VALUE)
        return obj("access_token" to access, "refresh_token" to refresh, "expires_in" to seconds, "token_type" to "bearer")
    }

    private fun merge(user: User, body: JsonObject) {
        val oldEmail = user.profile.get("email")
        body.entrySet().filter { it.key !in setOf("id", "profileFields", "phoneNumber") && !it.value.isJsonNull }
            .forEach { user.profile.add(it.key, it.value) }
        if (user.profile.get("email") != oldEmail) user.emailVerified = false
        body.getAsJsonArray("profileFields")?.forEach { storeField(user, it.asJsonObject) }
    }

    private fun storeField(user: User, field: JsonObject) {
        val key = (field.get("id") ?: field.get("name"))?.asString ?: return
        field.get("value")?.takeIf { !it.isJsonNull }?.let { user.fieldValues[key] = it.asString }
    }

    /** The tenant's profile fields with [user]'s values (none before sign-in: the registration form). */
    private fun fields(user: User?) = arr(list("profileFields").map { f ->
        f.deepCopy().apply { addProperty("value", user?.fieldValues?.get(f.get("id")?.asString) ?: user?.fieldValues?.get(f.get("name")?.asString)) }
    })

    /** The user in the UserResponse shape, seen from the device [deviceId] (if known). */
    fun userJson(user: User, deviceId: String? = null): JsonObject = user.profile.deepCopy().apply {
        val limit = tenantInt("allowedNumberOfDevices", 3)
        addProperty("id", user.id)
        // The number apart from the tenant's country calling code, as UserResponse holds them.
        val code = tenant.get("countryCode")?.asString ?: ""
        if (user.phone.startsWith("+$code")) addProperty("countryCode", code)
        addProperty("phoneNumber", user.phone.removePrefix("+$code"))
        addProperty("emailVerified", user.emailVerified)
        addProperty("isCompliant", (get("termsAcceptedAt")?.takeIf { !it.isJsonNull }?.asString ?: "").isNotEmpty())
        add("isDeviceVerified", StandInServer.json(user.devices.firstOrNull { it.get("deviceId").asString == deviceId }?.get("verified")))
        addProperty("isUserCompliantWithDeviceCountLimits", user.devices.size <= limit)
        addProperty("allowedNumberOfDevices", limit)
        add("subscriptions", user.subscriptions.deepCopy())
    }

    private fun device(user: User, deviceId: String, deviceName: String?) {
        val d = user.devices.firstOrNull { it.get("deviceId").asString == deviceId }
            ?: obj("deviceId" to deviceId, "verified" to (user.devices.isEmpty() || !tenant.has("verifyNewDevices") || !tenant.get("verifyNewDevices").asBoolean))
                .also { user.devices += it }
        d.addProperty("deviceName", deviceName ?: d.get("deviceName")?.asString ?: deviceId)
        d.addProperty("lastUsedAt", now().dropLast(5)) // two fraction digits, as the devices API gives them
    }

    private fun reportCategory(s: String) = list("reportCategories").firstOrNull { it.get("id")?.asString == s || it.get("name")?.asString == s }
        ?: obj("id" to s, "name" to s)

    fun routes() {
        // ---- token endpoint (TokenApi, TokenApiV2 and the helper kit's refresh: OAuth form POST) ----
        route("POST", "token") { req ->
            if (req.header("Authorization")?.startsWith("Basic ") != true && req.form("grant_type") == "password") throw HttpError(401, "invalid_client")
            when (req.form("grant_type")) {
                "password" -> {
                    val user = users[req.form("username")?.let(::plus)] ?: throw HttpError(400, "invalid_grant")
                    if (otps[user.phone] == null || otps[user.phone] != req.form("password")) throw HttpError(400, "invalid_grant")
                    otps.remove(user.phone)
                    tokenPair(user)
                }
                "refresh_token" -> {
                    val old = tokens[req.form("refresh_token")]?.takeIf { it.refresh } ?: throw HttpError(400, "invalid_grant")
                    tokens.remove(req.form("refresh_token"))
                    tokenPair(userById(old.userId))
                }
                else -> throw HttpError(400, "unsupported_grant_type")
            }
        }

        // ---- AlchemyGateway (no auth) ----
        route("POST", "api/{t}/users") { req ->
            val body = req.obj().let { b -> b.getAsJsonObject("user")?.apply { b.get("profileFields")?.let { add("profileFields", it) } } ?: b }
            val phone = phoneOf(body)
            if (users.containsKey(phone)) throw HttpError(409, "user exists")
            val user = userByPhone(phone)
            merge(user, body)
            issueOtp(user)
            userJson(user).apply { add("profileKeys", fields(user)) }
        }
        route("GET", "api/{t}/users/exists") { req -> obj("userExists" to users.containsKey(req.q("msisdn"))) }
        route("POST", "api/{t}/otp") { req ->
            issueOtp(users[phoneOf(req.obj())] ?: throw HttpError(404, "user not found")); null
        }
        route("GET", "api/{t}/support/categories") { StandInServer.data.get("supportCategories") ?: JsonArray() }
        route("POST", "api/{t}/support") { req ->
            req.obj().apply { addProperty("id", id()); addProperty("createdAt", now()); addProperty("status", "Open") }
                .also { supportRequests += it }
        }

        // ---- AlchemyAuthorizedGateway: the user ----
        route("GET", "api/{t}/users/me") { req ->
            val user = user(req)
            req.q("deviceId")?.let { device(user, it, req.q("deviceName")) }
            userJson(user, req.q("deviceId"))
        }
        route("PUT", "api/{t}/users/me") { req -> user(req).let { merge(it, req.obj()); userJson(it) } }
        route("DELETE", "api/{t}/users/me") { req ->
            val user = user(req)
            users.remove(user.phone)
            tokens.values.removeIf { it.userId == user.id }
            pushDevices.values.removeIf { it.get("userId").asString == user.id }
            null
        }
        route("POST", "api/{t}/users/resendEmailVerification") { req ->
            // The stand-in plays the user following the mailed link.
            user(req).apply { if (!profile.has("email")) throw HttpError(400, "no email"); emailVerified = true }; null
        }
        route("POST", "api/{t}/users/resendDeviceVerification/{deviceId}") { req ->
            (user(req).devices.firstOrNull { it.get("deviceId").asString == req.p("deviceId") } ?: throw HttpError(404, "device not found"))
                .addProperty("verified", true); null
        }
        route("GET", "api/{t}/users/devices") { req -> user(req).devices }
        route("DELETE", "api/{t}/users/devices/{deviceId}") { req ->
            if (!user(req).devices.removeIf { it.get("deviceId").asString == req.p("deviceId") }) throw HttpError(404, "device not found"); null
        }
        route("GET", "api/{t}/users/{userId}/profile") { req ->
            user(req)
            val other = userById(req.p("userId"))
            obj("id" to other.id, "fullName" to other.name, "profileImageUrl" to other.profile.get("profileImageUrl"),
                "profileKeys" to fields(other).map { it.asJsonObject }.filter { !it.get("value").isJsonNull }
                    .map { obj("name" to it.get("name"), "value" to it.get("value"), "fieldtype" to it.get("fieldType")) })
        }
        route("GET", "api/{t}/profile") { req -> fields(optionalUser(req)) }
        route("PUT", "api/{t}/profile") { req -> user(req).let { u -> req.arr().forEach { storeField(u, it.asJsonObject) }; fields(u) } }
        route("PUT", "api/{t}/profile/image") { req ->
            val user = user(req)
            val part = req.parts().firstOrNull { it.name == "file" } ?: throw HttpError(400, "file part missing")
            val url = file(part.bytes, part.type ?: "image/jpeg", part.fileName ?: "profile.jpg")
            user.profile.addProperty("profileImageUrl", url)
            obj("profileImageUrl" to url)
        }

        // ---- push registrations ----
        route("PUT", "api/{t}/devices") { req ->
            val user = user(req)
            val body = req.obj()
            val regId = body.get("registrationId")?.takeIf { !it.isJsonNull }?.asString
            val existing = regId?.let { pushDevices[it] } ?: if (regId != null) throw HttpError(404, "registration not found") else null
            val reg = existing ?: obj("registrationId" to id()).also { pushDevices[it.get("registrationId").asString] = it }
            body.entrySet().forEach { reg.add(it.key, it.value) }
            reg.addProperty("userId", user.id)
            obj("registrationId" to reg.get("registrationId"))
        }
        route("GET", "api/{t}/devices/{id}") { req ->
            obj("valid" to (pushDevices[req.p("id")]?.get("userId")?.asString == user(req).id))
        }
        route("DELETE", "api/{t}/devices/{id}") { req ->
            user(req); pushDevices.remove(req.p("id")) ?: throw HttpError(404, "registration not found"); null
        }

        // ---- panic button ----
        route("GET", "api/{t}/panic") { req -> obj("active" to user(req).panic) }
        route("POST", "api/{t}/panic") { req -> user(req).panic = true; null }
        route("DELETE", "api/{t}/panic") { req -> user(req).panic = false; null }

        // ---- safety: blocking and reporting ----
        route("GET", "api/{t}/safety/ignoredusers") { req ->
            val p = page(user(req).blocked.map { obj("id" to it, "fullName" to userById(it).name) }, req.qi("page", 0), req.qi("limit", 20))
            p.apply { add("blockedUserList", remove("result")) }
        }
        route("POST", "api/{t}/safety/ignoredusers/{userId}") { req ->
            val other = userById(req.p("userId"))
            user(req).blocked += other.id
            obj("id" to other.id, "fullName" to other.name)
        }
        route("DELETE", "api/{t}/safety/ignoredusers/{userId}") { req ->
            if (!user(req).blocked.remove(req.p("userId"))) throw HttpError(404, "user not blocked"); null
        }
        route("GET", "api/{t}/safety/reports/categories") { data.get("reportCategories") ?: JsonArray() }
        route("POST", "api/{t}/safety/reports/member") { req ->
            val user = user(req)
            val body = req.obj()
            val other = userById(body.get("reportedMemberUserId").asString)
            obj("id" to id(), "reportedMemberUserId" to other.id, "reportedMemberFullName" to other.name,
                "reportCategories" to (body.getAsJsonArray("reportCategories") ?: JsonArray()).map { reportCategory(it.asString) },
                "resolutionStatus" to "Pending", "reasonMessage" to body.get("reason"), "resolutionMessage" to null,
                "reportedAt" to now(), "resolvedAt" to null).also { userReports += user.id to it }
        }
        route("GET", "api/{t}/safety/reports/member") { req ->
            val me = user(req).id
            page(userReports.filter { it.first == me }.map { it.second }, req.qi("page", 0), req.qi("limit", 20))
        }
        route("POST", "api/{t}/safety/reports") { req ->
            val user = user(req)
            val body = req.obj()
            val messageId = body.get("messageId")?.asString ?: throw HttpError(400, "messageId missing")
            if (ChatApi.messages.none { it.id == messageId }) throw HttpError(404, "message not found")
            obj("id" to id(), "messageId" to messageId, "reason" to body.get("reason"),
                "reportCategories" to (body.getAsJsonArray("reportCategories") ?: JsonArray()).map { reportCategory((if (it.isJsonObject) it.asJsonObject.get("id") else it).asString) },
                "resolutionStatus" to "Pending", "reportedAt" to now()).also { contentReports += user.id to it }
        }
        route("GET", "api/{t}/safety/reports") { req ->
            val me = user(req).id
            page(contentReports.filter { it.first == me }.map { it.second }, req.qi("page", 0), req.qi("limit", 20))
                .apply { add("reportedContentList", get("result")) }
        }

        // ---- files uploaded to the stand-in (profile images, chat attachments) and data-file files ----
        route("GET", "files/{key}/{name}") { req ->
            files[req.p("key")]?.let { Reply(200, it.first, it.second) } ?: throw HttpError(404, "no such file")
        }
        route("GET", "files/{name}") { req ->
            val content = StandInServer.section("files").get(req.p("name"))?.asString ?: throw HttpError(404, "no such file")
            Reply(200, content.toByteArray(Charsets.ISO_8859_1), if (req.p("name").endsWith(".html")) "text/html" else "application/octet-stream")
        }
    }
}

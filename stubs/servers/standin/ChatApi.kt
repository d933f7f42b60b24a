// Stand-in for the platform's chat API (under /1.20.0/api/{tenantId}/chats): chat groups (seeded from
// the data file's "chatGroups"), joining, leaving, muting, unread counts, messages with replies,
// attachments, reactions and deletes, the chat campaign; new messages are pushed to the members'
// WebSocket connections as {"type":"chatmessage","data":ChatItemResponse}.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import standin.StandInServer.arr
import standin.StandInServer.file
import standin.StandInServer.id
import standin.StandInServer.list
import standin.StandInServer.now
import standin.StandInServer.obj
import standin.StandInServer.route

class Msg(val id: String, val groupId: String, val senderId: String, val text: String, val createdAt: String,
          val parentId: String?, val attachments: JsonArray) {
    val reactions = LinkedHashMap<String, String>()
}

object ChatApi {
    val groups = LinkedHashMap<String, JsonObject>()
    private val members = HashMap<String, LinkedHashSet<String>>()
    private val muted = HashSet<Pair<String, String>>()
    private val lastRead = HashMap<Pair<String, String>, String>()
    val messages = ArrayList<Msg>()
    private val uploads = HashMap<String, JsonObject>()
    private const val EPOCH = "1970-01-01T00:00:00.0000000"

    fun reset() {
        groups.clear(); members.clear(); muted.clear(); lastRead.clear(); messages.clear(); uploads.clear()
        list("chatGroups").forEach { g ->
            val id = g.get("id").asString
            groups[id] = g.deepCopy().apply { remove("members"); remove("messages") }
            members[id] = g.getAsJsonArray("members")?.map { Platform.userByPhone(it.asString).id }?.toCollection(LinkedHashSet()) ?: LinkedHashSet()
            g.getAsJsonArray("messages")?.forEach { m ->
                val o = m.asJsonObject
                messages += Msg(id(), id, Platform.userByPhone(o.get("from").asString).id, o.get("message").asString, now(), null, JsonArray())
            }
        }
    }

    private fun group(id: String) = groups[id] ?: throw HttpError(404, "group not found")
    private fun joined(user: User?, groupId: String) = user != null && members[groupId]?.contains(user.id) == true
    private fun readOnly(g: JsonObject) = g.get("isReadOnly")?.asBoolean ?: (g.get("chatGroupType")?.asString == "ReadOnlyChatGroup")

    private fun visible(viewer: User?, m: Msg) = viewer == null || m.senderId !in viewer.blocked

    private fun unread(user: User, groupId: String): Int {
        val since = lastRead[user.id to groupId] ?: EPOCH
        return messages.count { it.groupId == groupId && it.senderId != user.id && it.createdAt > since && visible(user, it) }
    }

    fun groupJson(g: JsonObject, user: User?): JsonObject = g.deepCopy().apply {
        val id = get("id").asString
        addProperty("isJoined", joined(user, id))
        addProperty("isReadOnly", readOnly(g))
        addProperty("notificationsEnabled", user != null && joined(user, id) && (user.id to id) !in muted)
        addProperty("unreadCount", if (user != null && joined(user, id)) unread(user, id) else 0)
    }

    /** A message in the ChatItemResponse shape, as [viewer] sees it. */
    fun msgJson(m: Msg, viewer: User?): JsonObject {
        val sender = Platform.users.values.firstOrNull { it.id == m.senderId }
        val image = sender?.profile?.get("profileImageUrl")
        return obj("id" to m.id, "groupId" to m.groupId, "message" to m.text, "createdAt" to m.createdAt, "updatedAt" to m.createdAt,
            "direction" to (if (viewer?.id == m.senderId) "OUTBOUND" else "INBOUND"),
            "sender" to obj("id" to m.senderId, "username" to (sender?.name ?: "Deleted user"),
                "profileImage" to obj("thumbnail" to image, "medium" to image), "trustedSender" to (sender?.profile?.get("trustedSender") ?: false)),
            "attachments" to m.attachments,
            "parentMessage" to messages.firstOrNull { it.id == m.parentId }?.let { msgJson(it, viewer) },
            "reactionsList" to m.reactions.values.groupingBy { it }.eachCount().map { obj("reaction" to it.key, "count" to it.value) },
            "userReaction" to viewer?.let { m.reactions[it.id] })
    }

    private fun str(body: JsonObject, vararg keys: String) =
        keys.firstNotNullOfOrNull { k -> body.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() } }

    /** Posts a message as [user] (who must have joined the group) and pushes it to the other members. */
    fun post(user: User, body: JsonObject): JsonObject {
        val groupId = str(body, "groupId") ?: throw HttpError(400, "groupId missing")
        val g = group(groupId)
        if (!joined(user, groupId)) throw HttpError(403, "not a member of this group")
        if (readOnly(g)) throw HttpError(403, "group is read-only")
        val ids: List<JsonElement> = (body.getAsJsonArray("attachmentIds") ?: body.getAsJsonArray("attachments") ?: JsonArray()).toList()
        val attachments = arr(ids.map { e -> uploads[if (e.isJsonObject) e.asJsonObject.get("id").asString else e.asString] ?: throw HttpError(400, "unknown attachment") })
        val parent = str(body, "parentMessageId", "parentId", "replyToMessageId")
        if (parent != null && messages.none { it.id == parent && it.groupId == groupId }) throw HttpError(400, "unknown parent message")
        val text = str(body, "message") ?: ""
        if (text.isBlank() && attachments.size() == 0) throw HttpError(400, "empty message")
        val m = Msg(id(), groupId, user.id, text, now(), parent, attachments)
        messages += m
        lastRead[user.id to groupId] = m.createdAt
        StandInServer.sockets.entries.filter { (_, uid) -> uid != null && uid != user.id && members[groupId]!!.contains(uid) }
            .forEach { (socket, uid) ->
                val viewer = Platform.users.values.firstOrNull { it.id == uid }
                if (viewer != null && visible(viewer, m))
                    socket.send(StandInServer.gson.toJson(obj("type" to "chatmessage", "data" to msgJson(m, viewer))))
            }
        return msgJson(m, user)
    }

    fun join(user: User, groupId: String) {
        group(groupId)
        if (members[groupId]!!.add(user.id)) lastRead[user.id to groupId] = now()
    }

    private fun own(req: Req): Pair<User, Msg> {
        val user = Platform.user(req)
        val m = messages.firstOrNull { it.id == req.p("chatId") } ?: throw HttpError(404, "message not found")
        if (!joined(user, m.groupId)) throw HttpError(403, "not a member of this group")
        return user to m
    }

    private fun byTypes(req: Req, user: User?): List<JsonObject> {
        val types = req.url.queryParameterValues("type").filterNotNull()
        return groups.values.filter { types.isEmpty() || it.get("chatGroupType")?.asString in types }.map { groupJson(it, user) }
    }

    fun routes() {
        route("GET", "api/{t}/chats/campaigns") { StandInServer.data.get("chatCampaign") ?: JsonObject() }
        route("GET", "api/{t}/chats/groups") { req ->
            val all = byTypes(req, Platform.optionalUser(req))
            obj("chatgroups" to obj("joinedChatGroupsList" to all.filter { it.get("isJoined").asBoolean },
                "unjoinedChatGroupsList" to all.filter { !it.get("isJoined").asBoolean }))
        }
        route("GET", "api/{t}/chats/groups/count") { req ->
            val user = Platform.user(req)
            groups.keys.filter { joined(user, it) }.map { obj("groupId" to it, "unreadCount" to unread(user, it)) }
        }
        route("PUT", "api/{t}/chats/groups/join/bulk") { req ->
            val user = Platform.user(req)
            req.arr().map { group(it.asString); members[it.asString]!!.add(user.id); groupJson(groups[it.asString]!!, user) }
        }
        route("DELETE", "api/{t}/chats/groups/leave/bulk") { req ->
            val user = Platform.user(req)
            req.arr().map { group(it.asString); members[it.asString]!!.remove(user.id); groupJson(groups[it.asString]!!, user) }
        }
        route("PUT", "api/{t}/chats/groups/{groupId}") { req ->
            val user = Platform.user(req)
            join(user, req.p("groupId"))
            groupJson(group(req.p("groupId")), user)
        }
        route("DELETE", "api/{t}/chats/groups/{groupId}") { req ->
            val user = Platform.user(req)
            val g = group(req.p("groupId"))
            if (!members[req.p("groupId")]!!.remove(user.id)) throw HttpError(400, "not a member of this group")
            groupJson(g, user)
        }
        route("PUT", "api/{t}/chats/groups/{groupId}/notifications") { req ->
            val user = Platform.user(req)
            muted.remove(user.id to req.p("groupId"))
            groupJson(group(req.p("groupId")), user)
        }
        route("DELETE", "api/{t}/chats/groups/{groupId}/notifications") { req ->
            val user = Platform.user(req)
            val g = group(req.p("groupId"))
            if (!joined(user, req.p("groupId"))) throw HttpError(400, "not a member of this group")
            muted += user.id to req.p("groupId")
            groupJson(g, user)
        }
        route("GET", "api/{t}/chats") { req ->
            val user = Platform.user(req)
            val groupId = req.q("groupId") ?: throw HttpError(400, "groupId missing")
            group(groupId)
            if (!joined(user, groupId)) throw HttpError(403, "not a member of this group")
            val before = req.q("date")?.takeIf { it.isNotEmpty() }
            val older = messages.filter { it.groupId == groupId && visible(user, it) && (before == null || it.createdAt < before) }.reversed()
            val limit = req.qi("limit", 20).let { if (it <= 0) 20 else it }
            val shown = if (req.q("ignoreLimit") == "true") older else older.take(limit)
            val read = lastRead[user.id to groupId] ?: EPOCH
            if (before == null) lastRead[user.id to groupId] = now()
            obj("chatItems" to shown.map { msgJson(it, user) }, "lastReadTime" to read, "totalCount" to older.size,
                "nextPage" to (if (shown.size < older.size) shown.last().createdAt else ""), "previousPage" to (before ?: ""))
        }
        route("POST", "api/{t}/chats/send") { req -> post(Platform.user(req), req.obj()) }
        route("POST", "api/{t}/chats/attachment") { req ->
            Platform.user(req)
            val parts = req.parts()
            val f = parts.firstOrNull { it.fileName != null && it.name != "thumbnail" } ?: throw HttpError(400, "file part missing")
            val mime = parts.firstOrNull { it.fileName == null && it.name in setOf("fileType", "mimeType", "type") }?.let { String(it.bytes) } ?: f.type ?: ""
            val type = when {
                mime == "image/gif" -> "GIF"; mime.startsWith("image") -> "PICTURE"
                mime.startsWith("video") -> "VIDEO"; mime.startsWith("audio") -> "AUDIO"; else -> "FILE"
            }
            val thumb = parts.firstOrNull { it.name == "thumbnail" && it.fileName != null }
            obj("id" to id(), "attachmentType" to type, "mimeType" to mime, "messageAttachmentType" to mime.substringBefore('/'), "originalFileName" to f.fileName,
                "messageAttachmentValue" to file(f.bytes, mime.ifEmpty { "application/octet-stream" }, f.fileName!!),
                "thumbnail" to thumb?.let { file(it.bytes, it.type ?: "image/jpeg", it.fileName!!) })
                .also { uploads[it.get("id").asString] = it }
        }
        route("DELETE", "api/{t}/chats/{chatId}") { req ->
            val (user, m) = own(req)
            if (m.senderId != user.id) throw HttpError(403, "only the sender can delete a message")
            messages.remove(m)
            msgJson(m, user)
        }
        route("PUT", "api/{t}/chats/{chatId}/react") { req ->
            val (user, m) = own(req)
            m.reactions[user.id] = str(req.obj(), "reaction") ?: throw HttpError(400, "reaction missing")
            msgJson(m, user)
        }
        route("DELETE", "api/{t}/chats/{chatId}/react") { req ->
            val (user, m) = own(req)
            m.reactions.remove(user.id) ?: throw HttpError(404, "no reaction")
            msgJson(m, user)
        }
    }
}

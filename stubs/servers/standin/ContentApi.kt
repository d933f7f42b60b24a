// Stand-in for the platform's content APIs: the static gateway (live streams, competitions, news,
// dial board, service directory) with business likes, the Retrofit-2 mix-content API (categories,
// feeds, items, menus, reactions, download links, pre-roll adverts), smart billboards with their
// form and poll answers, subscription products and receipts, telemetry, and the video store under
// /store. Content is read from the data file; likes, reactions, answers, receipts and telemetry are
// kept in memory and change what later requests return.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import standin.StandInServer.BASE_URL
import standin.StandInServer.arr
import standin.StandInServer.data
import standin.StandInServer.list
import standin.StandInServer.obj
import standin.StandInServer.page
import standin.StandInServer.route
import standin.StandInServer.section

object ContentApi {
    var live = JsonArray()
    private val businessLikes = HashMap<String, LinkedHashSet<String>>()
    val reactions = HashMap<String, LinkedHashMap<String, String>>()
    val answers = HashMap<String, ArrayList<JsonObject>>()
    val receipts = ArrayList<JsonObject>()
    val telemetry = ArrayList<JsonObject>()

    fun reset() {
        live = data.getAsJsonArray("live")?.deepCopy() ?: JsonArray()
        businessLikes.clear(); reactions.clear(); answers.clear(); receipts.clear(); telemetry.clear()
    }

    private val mix get() = section("mix")
    private fun mixList(key: String) = mix.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
    private fun subscribed(user: User?) = user != null && user.subscriptions.size() > 0
    private fun has(item: JsonObject, key: String, value: String) = item.getAsJsonArray(key)?.any { it.asString == value } == true

    /** A mix item as [user] sees it: their reaction, the like count, and whether premium content is open to them. */
    private fun itemJson(item: JsonObject, user: User?) = item.deepCopy().apply {
        val r = reactions[get("id").asString] ?: emptyMap<String, String>()
        addProperty("liked", user != null && r.containsKey(user.id))
        addProperty("likecount", r.size)
        addProperty("eligible", !(get("premium")?.asBoolean ?: false) || subscribed(user))
    }

    private fun categoryIds(id: String): Set<String> {
        fun find(nodes: List<JsonElement>): JsonObject? = nodes.map { it.asJsonObject }
            .firstNotNullOfOrNull { if (it.get("id").asString == id) it else find(it.getAsJsonArray("children")?.toList() ?: emptyList()) }
        fun all(node: JsonObject): Set<String> = setOf(node.get("id").asString) +
            (node.getAsJsonArray("children")?.flatMap { all(it.asJsonObject) } ?: emptyList())
        return find(mix.getAsJsonArray("categories")?.toList() ?: emptyList())?.let { all(it) } ?: setOf(id)
    }

    private fun items(req: Req, match: (JsonObject) -> Boolean, extra: JsonObject.() -> Unit): JsonObject {
        val user = Platform.optionalUser(req)
        val query = req.q("query")?.lowercase() ?: ""
        val tag = req.q("tag")?.takeIf { it.isNotEmpty() }
        val found = mixList("items").filter(match)
            .filter { req.q("allowPremium") != "false" || !(it.get("premium")?.asBoolean ?: false) }
            .filter { query.isEmpty() || listOf("summary", "blurb", "artist").any { k -> it.get(k)?.asString?.lowercase()?.contains(query) == true } ||
                it.getAsJsonObject("meta")?.getAsJsonArray("content")?.any { c -> c.asJsonObject.get("title")?.asString?.lowercase()?.contains(query) == true } == true }
        val tags = found.flatMap { it.getAsJsonObject("meta")?.getAsJsonArray("tags")?.map { t -> t.asString } ?: emptyList() }.distinct()
        val shown = found.filter { tag == null || it.getAsJsonObject("meta")?.getAsJsonArray("tags")?.any { t -> t.asString == tag } == true }
        return page(shown.map { itemJson(it, user) }, req.qi("page", 0), req.qi("limit", 20)).apply {
            add("tags", arr(tags))
            add("trending", arr(found.filter { it.get("trending")?.asBoolean == true }.map { itemJson(it, user) }))
            extra()
        }
    }

    private fun menu(req: Req, menu: JsonObject?): JsonObject {
        val m = menu ?: throw HttpError(404, "menu not found")
        val query = req.q("query")?.lowercase() ?: ""
        val segments = m.getAsJsonArray("segments")?.filter { query.isEmpty() || it.asJsonObject.get("title")?.asString?.lowercase()?.contains(query) == true } ?: emptyList()
        val p = page(segments, req.qi("page", 0), req.qi("limit", 20))
        return m.deepCopy().apply { add("segments", p.get("result")); listOf("nextPage", "previousPage", "totalCount").forEach { add(it, p.get(it)) } }
    }

    private fun billboard(id: String) = list("billboards").firstOrNull { it.get("id").asString == id } ?: throw HttpError(404, "billboard not found")

    private fun businessJson(b: JsonObject, user: User?) = b.deepCopy().apply {
        val d = getAsJsonObject("data") ?: return@apply
        val likes = businessLikes[d.get("id").asString] ?: emptySet<String>()
        d.addProperty("likeCount", likes.size)
        d.addProperty("isLiked", user != null && user.id in likes)
    }

    private fun like(req: Req, on: Boolean): JsonObject {
        val user = Platform.user(req)
        val id = req.p("businessId")
        val all = section("directory").getAsJsonObject("businesses")?.entrySet()?.flatMap { it.value.asJsonArray } ?: emptyList()
        if (all.none { it.asJsonObject.getAsJsonObject("data")?.get("id")?.asString == id }) throw HttpError(404, "business not found")
        val likes = businessLikes.getOrPut(id) { LinkedHashSet() }
        if (on) likes += user.id else likes -= user.id
        return obj("isLiked" to on, "count" to likes.size)
    }

    fun routes() {
        // ---- static gateway ----
        route("GET", "api/{t}/live") { live }
        route("GET", "api/{t}/competitions") { req -> page(list("competitions").map { obj("type" to "competition", "data" to it) }, req.qi("page", 0), req.qi("limit", 20)) }
        route("GET", "api/{t}/news") { req -> page(list("news"), req.qi("page", 0), req.qi("limit", 20)) }
        route("GET", "api/{t}/directory/dialboard") { data.get("dialboard") ?: JsonArray() }
        route("GET", "api/{t}/directory") { section("directory").get("categories") ?: JsonArray() }
        route("GET", "api/{t}/directory/{categoryId}") { req ->
            val user = Platform.optionalUser(req)
            (section("directory").getAsJsonObject("businesses")?.getAsJsonArray(req.p("categoryId")) ?: throw HttpError(404, "category not found"))
                .map { businessJson(it.asJsonObject, user) }
        }
        route("POST", "api/{t}/directory/business/{businessId}/like") { req -> like(req, true) }
        route("POST", "api/{t}/directory/business/{businessId}/unlike") { req -> like(req, false) }

        // ---- mix content ----
        route("GET", "api/{t}/mixedFeedCategories") { mix.get("categories") ?: JsonArray() }
        route("GET", "api/{t}/mixedFeedCategories/{categoryId}") { req ->
            fun find(nodes: JsonArray?): JsonObject? = nodes?.map { it.asJsonObject }
                ?.firstNotNullOfOrNull { if (it.get("id").asString == req.p("categoryId")) it else find(it.getAsJsonArray("children")) }
            find(mix.getAsJsonArray("categories")) ?: throw HttpError(404, "category not found")
        }
        route("GET", "api/{t}/mixedFeedCategories/{categoryId}/items") { req ->
            val ids = categoryIds(req.p("categoryId"))
            items(req, { item -> ids.any { has(item, "categoryIds", it) } }) {}
        }
        route("GET", "api/{t}/mixedFeeds/items/{feedId}") { req ->
            val feed = mixList("feeds").firstOrNull { it.get("id").asString == req.p("feedId") } ?: throw HttpError(404, "feed not found")
            items(req, { has(it, "feedIds", req.p("feedId")) }) { add("feed", feed) }
        }
        route("GET", "api/{t}/mixedFeeds/{feedId}") { req -> mix.getAsJsonObject("feedTrees")?.get(req.p("feedId")) ?: throw HttpError(404, "feed not found") }
        route("GET", "api/{t}/mixedFeeds/{feedId}/menu") { req -> menu(req, mix.getAsJsonObject("feedMenus")?.getAsJsonObject(req.p("feedId"))) }
        route("GET", "api/{t}/mixedFeedCategories/{catId}/menu") { req -> menu(req, mix.getAsJsonObject("categoryMenus")?.getAsJsonObject(req.p("catId"))) }
        route("POST", "api/{t}/mixedFeedItems/{itemId}/reactions") { req ->
            val user = Platform.user(req)
            val item = mixList("items").firstOrNull { it.get("id").asString == req.p("itemId") } ?: throw HttpError(404, "item not found")
            val text = req.obj().get("reactionText")?.asString ?: throw HttpError(400, "reactionText missing")
            reactions.getOrPut(req.p("itemId")) { LinkedHashMap() }[user.id] = text
            itemJson(item, user).let { obj("mixedFeedItemId" to req.p("itemId"), "reactionText" to text, "liked" to true, "likecount" to it.get("likecount")) }
        }
        route("DELETE", "api/{t}/mixedFeedItems/{itemId}/reactions") { req ->
            val user = Platform.user(req)
            val text = reactions[req.p("itemId")]?.remove(user.id) ?: throw HttpError(404, "no reaction")
            obj("mixedFeedReactionId" to req.p("itemId"), "reactionText" to text)
        }
        route("GET", "api/{t}/mixedFeedContents/{contentId}/download") { req ->
            val user = Platform.optionalUser(req)
            val item = mixList("items").firstOrNull { i ->
                i.getAsJsonObject("meta")?.getAsJsonArray("content")?.any { it.asJsonObject.get("id")?.asString == req.p("contentId") } == true
            } ?: throw HttpError(404, "content not found")
            if (!itemJson(item, user).get("eligible").asBoolean) throw HttpError(403, "premium content needs a subscription")
            val content = item.getAsJsonObject("meta").getAsJsonArray("content").map { it.asJsonObject }.first { it.get("id").asString == req.p("contentId") }
            StandInServer.json((content.get("downloadUrl") ?: content.get("url")).asString)
        }
        route("GET", "api/{t}/active/{association}") { req ->
            mixList("adverts").filter { it.get("associationName")?.asString == req.p("association") && it.get("active")?.asBoolean != false }
        }

        // ---- smart billboards, their forms and polls ----
        route("GET", "api/{t}/smartbillboards") { req ->
            list("billboards").map { b -> b.deepCopy().apply { if (!has("apiUrl")) addProperty("apiUrl", "$BASE_URL/api/${req.p("t")}/smartbillboards/${get("id").asString}/responses") } }
        }
        route("POST", "api/{t}/smartbillboards/{id}/responses") { req ->
            billboard(req.p("id"))
            answers.getOrPut(req.p("id")) { ArrayList() } += req.arr().map { it.asJsonObject }
            obj("success" to true)
        }
        route("GET", "api/{t}/smartbillboards/{id}/responses") { req ->
            val options = billboard(req.p("id")).getAsJsonArray("formOptions")?.get(0)?.asJsonObject
                ?.getAsJsonObject("metaData")?.getAsJsonArray("options")?.map { it.asString } ?: emptyList()
            val given = answers[req.p("id")] ?: emptyList<JsonObject>()
            obj("resultCount" to given.size, "pollResults" to options.map { o -> obj("name" to o, "results" to given.count { it.get("value")?.asString == o }) })
        }

        // ---- subscriptions: products from the data file; receipts are kept but open nothing (the store can't be asked) ----
        route("GET", "api/{t}/subscriptions/metadata") { data.get("subscriptionProducts") ?: JsonArray() }
        route("POST", "api/{t}/subscriptions/receipt") { req ->
            receipts += req.obj().apply { addProperty("userId", Platform.optionalUser(req)?.id) }; null
        }

        // ---- telemetry ----
        route("POST", "api/{t}/telemetry") { req -> telemetry += req.obj(); JsonObject() }
        route("POST", "api/{t}/telemetry/bulk") { req -> req.arr().forEach { telemetry += it.asJsonObject }; JsonObject() }

        // ---- video store (under /store) ----
        route("GET", "api/{t}/videos") { req ->
            Platform.optionalUser(req)
            list("videos").map { v -> v.deepCopy().apply { remove("detail") } }
        }
        route("GET", "api/{t}/videos/{videoId}") { req ->
            Platform.optionalUser(req)
            list("videos").firstOrNull { it.get("id").asString == req.p("videoId") }?.get("detail") ?: throw HttpError(404, "video not found")
        }
    }
}

// Stand-in for the app's backend, for tests and the start command: outfits, wear logs and the wear
// calendar, outfit votes and their results.
package backend

import com.google.gson.JsonObject

class OutfitRec(val id: Int, val userId: Int, var name: String, val clothingIds: MutableList<Int>) {
    var description: String? = null
    var season: String? = null
    var occasion: String? = null
    var isPublic = false
    val createdAt: String = now()
    var updatedAt: String = createdAt
}

class WearLog(val id: Int, val outfitId: Int, val userId: Int, val wearDate: String?, val notes: String?) {
    val createdAt: String = now()
}

class VoteRec(val id: Int, val userId: Int, val outfit1: Int, val outfit2: Int, val voted: Int) {
    val createdAt: String = now()
}

fun Store.wearLogsOf(clothingId: Int): List<WearLog> =
    wearLogs.values.filter { log -> outfits[log.outfitId]?.clothingIds?.contains(clothingId) == true }

fun Store.outfit(id: Int): OutfitRec = outfits[id] ?: notFound("搭配")
fun Store.ownOutfit(id: Int, userId: Int): OutfitRec = outfits[id]?.takeIf { it.userId == userId } ?: notFound("搭配")

fun Store.outfitJson(o: OutfitRec, viewerId: Int): JsonObject = obj(
    "id" to o.id, "user_id" to o.userId, "name" to o.name, "description" to o.description,
    "season" to o.season, "occasion" to o.occasion, "is_public" to o.isPublic,
    "clothing_items" to arr(o.clothingIds.mapIndexedNotNull { i, cid ->
        clothing[cid]?.let { obj("clothing_id" to cid, "clothing" to clothingJson(it, viewerId), "display_order" to i) }
    }),
    "wear_count" to wearLogs.values.count { it.outfitId == o.id },
    "created_at" to o.createdAt, "updated_at" to o.updatedAt,
)

fun wearLogJson(l: WearLog, o: OutfitRec?): JsonObject = obj(
    "id" to l.id, "outfit_id" to l.outfitId, "user_id" to l.userId, "wear_date" to l.wearDate,
    "notes" to l.notes, "created_at" to l.createdAt, "outfit_name" to o?.name,
)

/** The clothing an outfit may hold: the user's own items and the shared catalogue. */
fun Store.checkOutfitClothing(ids: List<Int>, userId: Int): MutableList<Int> {
    if (ids.isEmpty()) throw HttpError(400, "搭配至少需要一件衣物")
    for (id in ids) {
        val c = clothing[id] ?: throw HttpError(400, "衣物 $id 不存在")
        if (c.ownerId != userId && !c.listed) throw HttpError(400, "衣物 $id 不属于你")
    }
    return ids.distinct().toMutableList()
}

fun Store.createOutfit(userId: Int, name: String, ids: List<Int>, b: JsonObject? = null): OutfitRec {
    val o = OutfitRec(nextId("outfit"), userId, name, checkOutfitClothing(ids, userId))
    if (b != null) {
        o.description = b.str("description")
        o.season = b.str("season")
        o.occasion = b.str("occasion")
        o.isPublic = b.bool("is_public") ?: false
    }
    outfits[o.id] = o
    return o
}

private fun seasonMatches(value: String?, wanted: String): Boolean {
    val parts = splitList(value)
    return parts.any { it == "四季" || it.contains(wanted) || wanted.contains(it) }
}

private fun Store.voteInfo(outfitId: Int, votes: Int, total: Int, viewerId: Int): JsonObject {
    val o = outfits[outfitId]
    return obj(
        "id" to outfitId, "name" to (o?.name ?: "已删除的搭配"), "votes" to votes,
        "percentage" to if (total == 0) 0.0 else Math.round(votes * 1000.0 / total) / 10.0,
        "items" to arr(o?.clothingIds?.mapNotNull { clothing[it] }?.map { itemJson(it, viewerId) } ?: emptyList()),
    )
}

fun BackendStub.outfitRoutes() {
    route("GET", "/api/outfits") { c ->
        var list = store.outfits.values.filter { it.userId == c.userId }
        c.q("season")?.let { s -> list = list.filter { seasonMatches(it.season, s) } }
        val desc = (c.q("order") ?: "desc") == "desc"
        val cmp: Comparator<OutfitRec> = when (c.q("sort_by") ?: "created_at") {
            "wear_count" -> compareBy { o -> store.wearLogs.values.count { it.outfitId == o.id } }
            "name" -> compareBy { it.name }
            "updated_at" -> compareBy { it.updatedAt }
            else -> compareBy { it.id }
        }
        arr(list.sortedWith(if (desc) cmp.reversed() else cmp).map { store.outfitJson(it, c.userId) })
    }
    route("GET", "/api/outfits/calendar") { c ->
        val year = c.q("year")?.toIntOrNull() ?: throw HttpError(422, "缺少 year")
        val month = c.q("month")?.toIntOrNull()?.takeIf { it in 1..12 } ?: throw HttpError(422, "month 应为 1-12")
        val prefix = "%04d-%02d".format(year, month)
        val days = sortedMapOf<String, MutableList<JsonObject>>()
        for (l in store.wearLogs.values.filter { it.userId == c.userId }) {
            val day = (l.wearDate ?: l.createdAt).take(10)
            if (day.startsWith(prefix)) days.getOrPut(day) { mutableListOf() } += wearLogJson(l, store.outfits[l.outfitId])
        }
        days
    }
    route("GET", "/api/outfits/vote-results") { c ->
        val pairs = store.votes.groupBy { minOf(it.outfit1, it.outfit2) to maxOf(it.outfit1, it.outfit2) }
        var results = pairs.map { (pair, votes) ->
            val v1 = votes.count { it.voted == pair.first }
            val v2 = votes.count { it.voted == pair.second }
            obj("id" to votes.first().id, "outfit1" to store.voteInfo(pair.first, v1, votes.size, c.userId),
                "outfit2" to store.voteInfo(pair.second, v2, votes.size, c.userId),
                "total_votes" to votes.size, "created_at" to votes.first().createdAt)
        }
        val cmp: Comparator<JsonObject> = when (c.q("sort_by")) {
            "created_at" -> compareBy { it.str("created_at") }
            "percentage" -> compareBy<JsonObject> { r -> listOf("outfit1", "outfit2").maxOf { r.getAsJsonObject(it).dbl("percentage") ?: 0.0 } }.thenBy { it.int("id") }
            else -> compareBy<JsonObject> { it.int("total_votes") }.thenBy { it.int("id") }
        }
        results = results.sortedWith(if (c.q("order") == "asc") cmp else cmp.reversed())
        obj("results" to arr(results.drop(c.qInt("skip", 0)).take(c.qInt("limit", 50))), "total" to results.size)
    }
    route("POST", "/api/outfits/vote") { c ->
        val b = c.obj()
        val o1 = b.int("outfit1_id") ?: throw HttpError(422, "缺少 outfit1_id")
        val o2 = b.int("outfit2_id") ?: throw HttpError(422, "缺少 outfit2_id")
        val voted = b.int("voted_outfit_id") ?: throw HttpError(422, "缺少 voted_outfit_id")
        if (o1 == o2) throw HttpError(400, "请选择两套不同的搭配")
        if (voted != o1 && voted != o2) throw HttpError(400, "只能投给这两套搭配之一")
        store.outfit(o1); store.outfit(o2)
        val pair = setOf(o1, o2)
        if (store.votes.any { it.userId == c.userId && setOf(it.outfit1, it.outfit2) == pair }) throw HttpError(400, "你已经为这组搭配投过票")
        val v = VoteRec(store.nextId("vote"), c.userId, o1, o2, voted)
        store.votes += v
        message("投票成功", "id" to v.id, "voted_outfit_id" to voted,
            "votes" to store.votes.count { setOf(it.outfit1, it.outfit2) == pair && it.voted == voted })
    }
    route("GET", "/api/outfits/{outfit_id}") { c -> store.outfitJson(store.outfit(c.id("outfit_id")), c.userId) }
    route("POST", "/api/outfits") { c ->
        val b = c.obj()
        val o = store.createOutfit(c.userId, required(b.str("name"), "搭配名称"), b.intList("clothing_ids") ?: emptyList(), b)
        store.outfitJson(o, c.userId)
    }
    route("PUT", "/api/outfits/{outfit_id}") { c ->
        val o = store.ownOutfit(c.id("outfit_id"), c.userId)
        val b = c.obj()
        b.str("name")?.let { o.name = required(it, "搭配名称") }
        if (b.has("description")) o.description = b.str("description")
        if (b.has("season")) o.season = b.str("season")
        if (b.has("occasion")) o.occasion = b.str("occasion")
        b.bool("is_public")?.let { o.isPublic = it }
        b.intList("clothing_ids")?.let { ids ->
            val checked = store.checkOutfitClothing(ids, c.userId)
            o.clothingIds.clear(); o.clothingIds += checked
        }
        o.updatedAt = now()
        store.outfitJson(o, c.userId)
    }
    route("GET", "/api/outfits/{outfit_id}/delete-check") { c ->
        val o = store.ownOutfit(c.id("outfit_id"), c.userId)
        val posts = store.posts.values.count { it.outfitId == o.id }
        obj("wear_logs_count" to store.wearLogs.values.count { it.outfitId == o.id }, "posts_count" to posts, "can_delete" to (posts == 0))
    }
    route("DELETE", "/api/outfits/{outfit_id}") { c ->
        val o = store.ownOutfit(c.id("outfit_id"), c.userId)
        val logs = store.wearLogs.values.count { it.outfitId == o.id }
        if (store.posts.values.any { it.outfitId == o.id }) throw HttpError(400, "该搭配已发布到社区，不能删除")
        if (logs > 0 && c.qBool("delete_wear_logs") != true) throw HttpError(400, "该搭配有 $logs 条穿着记录，请确认一并删除")
        store.wearLogs.values.removeIf { it.outfitId == o.id }
        store.outfits.remove(o.id)
        message("搭配已删除", "id" to o.id, "deleted_wear_logs" to logs)
    }
    route("POST", "/api/outfits/{outfit_id}/wear") { c ->
        val o = store.ownOutfit(c.id("outfit_id"), c.userId)
        val b = c.obj()
        val date = required(b.str("wear_date"), "穿着日期")
        if (!Regex("""\d{4}-\d{2}-\d{2}.*""").matches(date)) throw HttpError(422, "穿着日期格式应为 yyyy-MM-dd")
        if (store.wearLogs.values.any { it.outfitId == o.id && it.wearDate?.take(10) == date.take(10) }) throw HttpError(400, "这一天已记录过该搭配")
        val log = WearLog(store.nextId("wear_log"), o.id, c.userId, date, b.str("notes")?.takeIf { it.isNotBlank() })
        store.wearLogs[log.id] = log
        wearLogJson(log, o)
    }
}

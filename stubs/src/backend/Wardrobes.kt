// Stand-in for the app's backend, for tests and the start command: wardrobes, the clothing placed in
// them by position, and wardrobe analytics computed from the wear logs.
package backend

import com.google.gson.JsonObject

class WardrobeRec(val id: Int, val userId: Int, var name: String, var description: String?) {
    val createdAt: String = now()
    var updatedAt: String = createdAt
}

class WardrobeItem(val id: Int, val wardrobeId: Int, val clothingId: Int, var position: String, var displayOrder: Int)

fun Store.wardrobe(id: Int, userId: Int): WardrobeRec =
    wardrobes[id]?.takeIf { it.userId == userId } ?: notFound("衣柜")

fun Store.wardrobeJson(w: WardrobeRec): JsonObject = obj(
    "id" to w.id, "user_id" to w.userId, "name" to w.name, "description" to w.description,
    "created_at" to w.createdAt, "updated_at" to w.updatedAt,
)

fun Store.itemsOf(wardrobeId: Int): List<WardrobeItem> =
    wardrobeItems.values.filter { it.wardrobeId == wardrobeId && clothing.containsKey(it.clothingId) }
        .sortedWith(compareBy({ it.position }, { it.displayOrder }, { it.id }))

fun Store.wardrobeDetailJson(w: WardrobeRec, viewerId: Int): JsonObject = wardrobeJson(w).also { o ->
    o.add("clothing_items", arr(itemsOf(w.id).map {
        obj("id" to it.id, "wardrobe_id" to it.wardrobeId, "clothing_id" to it.clothingId, "position" to it.position,
            "display_order" to it.displayOrder, "clothing" to clothingJson(clothing.getValue(it.clothingId), viewerId))
    }))
}

/** Puts a clothing item in a wardrobe, or moves it to [position] if it is there already. */
fun Store.placeInWardrobe(w: WardrobeRec, clothingId: Int, position: String, displayOrder: Int = 0): WardrobeItem {
    val existing = wardrobeItems.values.firstOrNull { it.wardrobeId == w.id && it.clothingId == clothingId }
    if (existing != null) {
        existing.position = position
        existing.displayOrder = displayOrder
        return existing
    }
    val item = WardrobeItem(nextId("wardrobe_item"), w.id, clothingId, position, displayOrder)
    wardrobeItems[item.id] = item
    w.updatedAt = now()
    return item
}

fun Store.wardrobeByName(userId: Int, name: String): WardrobeRec =
    wardrobes.values.firstOrNull { it.userId == userId && it.name == name }
        ?: WardrobeRec(nextId("wardrobe"), userId, name, null).also { wardrobes[it.id] = it }

/** The wardrobe position for a clothing type, as the app files uploads. */
fun positionForType(type: String?): String {
    val t = type?.trim().orEmpty()
    return when {
        t.isEmpty() -> "accessories"
        t.lowercase() in listOf("top", "outer", "inner", "bottom", "dress", "shoes", "bags", "accessories") -> t.lowercase()
        t.contains("外套") -> "outer"
        t == "内搭" || t.contains("打底") -> "inner"
        t.contains("上装") -> "top"
        t.contains("连衣裙") || t.contains("连体裤") -> "dress"
        t.contains("下装") || t.contains("裙") || t.contains("裤") -> "bottom"
        t.contains("鞋") -> "shoes"
        t.contains("包") -> "bags"
        else -> "accessories"
    }
}

private fun Store.analyticsJson(w: WardrobeRec): JsonObject {
    val items = itemsOf(w.id).map { clothing.getValue(it.clothingId) }.distinctBy { it.id }
    val userOutfits = outfits.values.filter { it.userId == w.userId }
    val rows = items.map { c ->
        val logs = wearLogsOf(c.id)
        Triple(c, logs.size, logs.mapNotNull { it.wearDate }.maxOrNull())
    }
    fun row(c: ClothingRec, vararg extra: Pair<String, Any?>) = obj(
        "clothing_id" to c.id, "clothing_name" to c.name(), "images" to c.data.str("images"),
        "images_goods_matting" to c.data.str("images_goods_matting"), *extra,
    )
    val totalWear = rows.sumOf { it.second }
    val trends = sortedMapOf<String, MutableMap<String, Int>>()
    for (c in items) for (log in wearLogsOf(c.id)) {
        val month = (log.wearDate ?: log.createdAt).take(7)
        for (tag in splitList(c.data.str("style_tags_new") ?: c.data.str("style_tags")))
            trends.getOrPut(month) { sortedMapOf() }.merge(tag, 1, Int::plus)
    }
    fun distribution(field: String, seasons: Boolean = false) = items.flatMap { c ->
        val v = c.data.str(field)
        if (seasons) splitList(v) else listOfNotNull(v?.trim()?.takeIf { it.isNotEmpty() })
    }.groupingBy { it }.eachCount()

    val suggestions = mutableListOf<String>()
    val unworn = rows.count { it.second == 0 }
    if (items.isEmpty()) suggestions += "衣柜还是空的，先添加几件衣物吧"
    if (unworn > 0) suggestions += "有 $unworn 件衣物还没有穿过，试着把它们搭配进穿搭"
    val positions = itemsOf(w.id).map { it.position }.toSet()
    for ((key, label) in listOf("top" to "上装", "bottom" to "下装", "shoes" to "鞋子"))
        if (items.isNotEmpty() && key !in positions) suggestions += "衣柜里还没有$label，可以补充一件"
    rows.maxByOrNull { it.second }?.takeIf { it.second > 0 }?.let { suggestions += "穿得最多的是「${it.first.name()}」（${it.second} 次）" }

    return obj(
        "wardrobe_id" to w.id,
        "wardrobe_name" to w.name,
        "total_clothing" to items.size,
        "wear_frequency" to arr(rows.sortedByDescending { it.second }.map { row(it.first, "wear_count" to it.second) }),
        "least_recently_worn" to arr(rows.sortedWith(compareBy(nullsFirst()) { it.third }).map { row(it.first, "last_worn_date" to it.third) }),
        "suggestions" to suggestions,
        "style_trends" to trends,
        "clothing_outfit_counts" to arr(items.map { c -> row(c, "outfit_count" to userOutfits.count { c.id in it.clothingIds }) }
            .sortedByDescending { it.int("outfit_count") }),
        "statistics" to obj(
            "total_wear_count" to totalWear,
            "average_wear_count" to if (items.isEmpty()) 0.0 else totalWear.toDouble() / items.size,
            "type_distribution" to distribution("clothing_type"),
            "season_distribution" to distribution("season_suitability", seasons = true),
            "brand_distribution" to distribution("brand"),
        ),
    )
}

fun BackendStub.wardrobeRoutes() {
    route("GET", "/api/wardrobes") { c ->
        arr(store.wardrobes.values.filter { it.userId == c.userId }.map { store.wardrobeJson(it) })
    }
    route("GET", "/api/users/{user_id}/wardrobes") { c ->
        val owner = store.user(c.id("user_id"))
        arr(store.wardrobes.values.filter { it.userId == owner.id }.map { store.wardrobeJson(it) })
    }
    route("GET", "/api/wardrobes/{id}") { c ->
        // Another user's wardrobe may be viewed (friends' wardrobes); it is read-only.
        val w = store.wardrobes[c.id("id")] ?: notFound("衣柜")
        store.wardrobeDetailJson(w, c.userId)
    }
    route("POST", "/api/wardrobes") { c ->
        val b = c.obj()
        val name = required(b.str("name"), "衣柜名称")
        if (store.wardrobes.values.any { it.userId == c.userId && it.name == name }) throw HttpError(400, "已有同名衣柜")
        val w = WardrobeRec(store.nextId("wardrobe"), c.userId, name, b.str("description"))
        store.wardrobes[w.id] = w
        store.wardrobeJson(w)
    }
    route("PUT", "/api/wardrobes/{id}") { c ->
        val w = store.wardrobe(c.id("id"), c.userId)
        val b = c.obj()
        b.str("name")?.let { n ->
            val name = required(n, "衣柜名称")
            if (store.wardrobes.values.any { it.userId == c.userId && it.name == name && it.id != w.id }) throw HttpError(400, "已有同名衣柜")
            w.name = name
        }
        if (b.has("description")) w.description = b.str("description")
        w.updatedAt = now()
        store.wardrobeJson(w)
    }
    route("DELETE", "/api/wardrobes/{id}") { c ->
        val w = store.wardrobe(c.id("id"), c.userId)
        store.wardrobes.remove(w.id)
        store.wardrobeItems.values.removeIf { it.wardrobeId == w.id }
        store.posts.values.filter { it.wardrobeId == w.id }.forEach { it.wardrobeId = null }
        message("衣柜已删除", "id" to w.id)
    }
    route("POST", "/api/wardrobes/{id}/clothing") { c ->
        val w = store.wardrobe(c.id("id"), c.userId)
        val b = c.obj()
        val clothingId = b.int("clothing_id") ?: throw HttpError(422, "缺少 clothing_id")
        store.ownClothing(clothingId, c.userId)
        val item = store.placeInWardrobe(w, clothingId, required(b.str("position"), "位置"), b.int("display_order") ?: 0)
        message("已加入衣柜", "id" to item.id, "wardrobe_id" to w.id, "clothing_id" to clothingId, "position" to item.position)
    }
    route("DELETE", "/api/wardrobes/{wardrobe_id}/clothing/{clothing_id}") { c ->
        val w = store.wardrobe(c.id("wardrobe_id"), c.userId)
        val clothingId = c.id("clothing_id")
        if (!store.wardrobeItems.values.removeIf { it.wardrobeId == w.id && it.clothingId == clothingId })
            throw HttpError(404, "衣柜中没有这件衣物")
        w.updatedAt = now()
        message("已从衣柜移除", "wardrobe_id" to w.id, "clothing_id" to clothingId)
    }
    route("PUT", "/api/wardrobes/{wardrobe_id}/clothing/{clothing_id}/position") { c ->
        val w = store.wardrobe(c.id("wardrobe_id"), c.userId)
        val clothingId = c.id("clothing_id")
        val item = store.wardrobeItems.values.firstOrNull { it.wardrobeId == w.id && it.clothingId == clothingId }
            ?: throw HttpError(404, "衣柜中没有这件衣物")
        val b = c.obj()
        item.position = required(b.str("position"), "位置")
        b.str("display_order")?.toIntOrNull()?.let { item.displayOrder = it }
        message("位置已更新", "id" to item.id, "position" to item.position, "display_order" to item.displayOrder)
    }
    route("GET", "/api/wardrobes/{wardrobe_id}/analytics") { c ->
        store.analyticsJson(store.wardrobe(c.id("wardrobe_id"), c.userId))
    }
}

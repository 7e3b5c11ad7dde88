// Stand-in for the app's backend, for tests and the start command: outfit suggestions (per item,
// smart outfit / scene recommendations, completing an outfit), composed from the stored clothing
// by a small scoring rule in place of the real service's AI.
package backend

import com.google.gson.JsonObject

class Criteria(val occasions: List<String>, val seasons: List<String>, val styles: List<String>, description: String?) {
    val words: List<String> = description?.split(Regex("[\\s,，。；;、:：!！?？()（）]+"))?.filter { it.length >= 2 } ?: emptyList()
}

private val TEMPLATES = listOf(
    listOf("top", "bottom", "shoes"), listOf("dress", "shoes"),
    listOf("outer", "top", "bottom", "shoes"), listOf("outer", "dress", "shoes"),
)
private val NEUTRAL = listOf("黑", "白", "灰", "米", "卡其", "藏青", "black", "white", "grey", "gray", "beige")

fun Store.itemJson(c: ClothingRec, viewerId: Int): JsonObject = obj(
    "id" to c.id, "user_clothing_id" to c.userClothingId, "brand" to c.data.str("brand"),
    "category" to c.data.str("category"), "clothing_type" to c.data.str("clothing_type"),
    "main_color" to c.data.str("main_color"), "images" to c.data.str("images"),
    "images_goods_matting" to c.data.str("images_goods_matting"), "style_tags" to c.data.str("style_tags"),
    "is_reference_catalog" to (c.listed && c.ownerId != viewerId),
)

private fun slotOf(c: ClothingRec) = positionForType(c.data.str("clothing_type"))

private fun score(c: ClothingRec, k: Criteria): Int {
    var s = 0
    val scenes = listOfNotNull(c.data.str("suitable_occasions"), c.data.str("suitable_scenes"), c.data.str("scene_priority")).joinToString(";")
    if (k.occasions.any { scenes.contains(it) }) s += 3
    val seasons = c.data.str("season_suitability")
    if (k.seasons.isNotEmpty() && !seasons.isNullOrBlank())
        s += if (k.seasons.any { w -> splitList(seasons).any { it == "四季" || it.contains(w) || w.contains(it) } }) 2 else -2
    if (k.styles.any { st -> c.tags().any { it.contains(st) || st.contains(it) } }) s += 2
    val text = listOfNotNull(c.data.str("description"), c.data.str("category"), c.data.str("outfit_keywords"), c.data.str("style_tags")).joinToString(" ")
    s += k.words.count { text.contains(it) }
    return s
}

private fun colours(items: List<ClothingRec>) = items.mapNotNull { it.data.str("main_color")?.trim()?.takeIf { c -> c.isNotEmpty() } }.distinct()

private fun harmony(items: List<ClothingRec>): Int =
    if (colours(items).count { c -> NEUTRAL.none { c.contains(it, ignoreCase = true) } } <= 2) 1 else -1

/** Up to [max] outfits around the [fixed] items, built from [pool], best scored first and varied. */
fun compose(pool: List<ClothingRec>, fixed: List<ClothingRec>, k: Criteria, max: Int, skip: Set<Set<Int>> = emptySet()): List<List<ClothingRec>> {
    val fixedSlots = fixed.map { slotOf(it) }.toSet()
    val summer = k.seasons.isNotEmpty() && k.seasons.all { it.contains("夏") }
    val combos = mutableListOf<Pair<List<ClothingRec>, Int>>()
    for (t in TEMPLATES) {
        if (summer && "outer" in t && "outer" !in fixedSlots) continue
        if (fixedSlots.any { it in listOf("top", "outer", "bottom", "dress", "shoes") && it !in t }) continue
        val open = t.filter { it !in fixedSlots }
        val choices = open.map { slot ->
            pool.filter { slotOf(it) == slot && fixed.none { f -> f.id == it.id } }.sortedByDescending { score(it, k) }.take(3)
        }
        if (choices.any { it.isEmpty() }) continue
        var partial = listOf(emptyList<ClothingRec>())
        for (ch in choices) partial = partial.flatMap { p -> ch.map { p + it } }
        for (p in partial) {
            val items = fixed + p
            if (items.map { it.id }.toSet() !in skip) combos += items to (items.sumOf { score(it, k) } + harmony(items))
        }
    }
    val picked = mutableListOf<List<ClothingRec>>()
    val left = combos.sortedByDescending { it.second }.toMutableList()
    while (picked.size < max && left.isNotEmpty()) {
        val next = left.maxByOrNull { (items, s) -> s * 10 - picked.sumOf { p -> items.count { it in p } } * 5 }!!
        left.remove(next)
        if (picked.none { it.toSet() == next.first.toSet() }) picked += next.first
    }
    return picked
}

private fun reason(items: List<ClothingRec>, k: Criteria): String {
    val parts = mutableListOf<String>()
    k.occasions.firstOrNull()?.let { parts += "适合$it" }
    k.seasons.takeIf { it.isNotEmpty() }?.let { parts += "${it.joinToString("/")}季可穿" }
    colours(items).takeIf { it.isNotEmpty() }?.let { parts += "${it.joinToString(" + ")}配色" }
    k.styles.firstOrNull()?.let { parts += "${it}风格" }
    parts += items.joinToString("、") { it.name() }
    return parts.joinToString("，")
}

fun Store.outfitSuggestionJson(items: List<ClothingRec>, k: Criteria, index: Int, viewerId: Int): JsonObject {
    val s = items.sumOf { score(it, k) } + harmony(items)
    val rating = (3 + s / 3).coerceIn(1, 5)
    return obj(
        "id" to "rec-" + items.joinToString("-") { it.id.toString() },
        "name" to "${k.occasions.firstOrNull() ?: "日常"}搭配 ${index + 1}",
        "items" to arr(items.map { itemJson(it, viewerId) }),
        "reason" to reason(items, k),
        "occasions" to k.occasions, "seasons" to k.seasons,
        "score" to s.toDouble(), "rating" to rating,
        "rating_comment" to if (rating >= 4) "配色和场合都很合适" else "可以再调整单品让整体更协调",
    )
}

/** The clothing a suggestion may use: one wardrobe or all own items, plus the catalogue if asked. */
fun Store.pool(userId: Int, wardrobeId: Int?, withCatalogue: Boolean): List<ClothingRec> {
    val own = if (wardrobeId != null) itemsOf(wardrobe(wardrobeId, userId).id).mapNotNull { clothing[it.clothingId] }.distinctBy { it.id }
    else clothing.values.filter { it.ownerId == userId }
    return if (withCatalogue) own + catalogue(userId) else own
}

fun BackendStub.recommendRoutes() {
    route("GET", "/api/clothing/{id}/recommendations") { c ->
        val base = store.clothing[c.id("id")] ?: notFound("衣物")
        val k = Criteria(splitList(base.data.str("suitable_occasions")), splitList(base.data.str("season_suitability")).filter { it != "四季" }, base.tags(), null)
        val outfits = compose(store.pool(c.userId, null, false), listOf(base), k, 3)
        obj("base_clothing_id" to base.id, "outfits" to arr(outfits.map { o -> arr(o.filter { it.id != base.id }.map { store.itemJson(it, c.userId) }) }))
    }
    route("GET", "/api/clothing/{id}/fine-recommendations") { c ->
        val base = store.clothing[c.id("id")] ?: notFound("衣物")
        val k = Criteria(splitList(base.data.str("suitable_occasions")), splitList(base.data.str("season_suitability")).filter { it != "四季" }, base.tags(), base.data.str("outfit_keywords"))
        val outfits = compose(store.pool(c.userId, null, true), listOf(base), k, 5)
        obj("base_clothing_id" to base.id, "outfits" to arr(outfits.map { o ->
            obj("items" to arr(o.filter { it.id != base.id }.map { store.itemJson(it, c.userId) }), "reason" to reason(o, k))
        }))
    }
    route("POST", "/api/smart-outfit/generate") { c ->
        val b = c.obj()
        val k = Criteria(listOfNotNull(b.str("occasion")?.takeIf { it.isNotBlank() }), splitList(b.str("season")),
            splitList(b.str("style")), b.str("description"))
        val pool = store.pool(c.userId, b.int("wardrobe_id"), b.bool("use_all_users") == true)
        // The same request again ("another batch") gets the outfits not shown yet, then starts over.
        val shown = store.suggested.getOrPut("${c.userId}|$b") { mutableSetOf() }
        var outfits = compose(pool, emptyList(), k, 5, shown)
        if (outfits.isEmpty() && shown.isNotEmpty()) { shown.clear(); outfits = compose(pool, emptyList(), k, 5) }
        shown += outfits.map { o -> o.map { it.id }.toSet() }
        obj("outfits" to arr(outfits.mapIndexed { i, o -> store.outfitSuggestionJson(o, k, i, c.userId) }),
            "message" to if (outfits.isEmpty()) "衣物不足，无法生成搭配：至少需要上装、下装和鞋，或连衣裙和鞋" else "已生成 ${outfits.size} 套搭配")
    }
    route("POST", "/api/smart-outfit/complete-outfit") { c ->
        val b = c.obj()
        val selected = (b.intList("selected_clothing_ids") ?: emptyList()).map { id ->
            store.clothing[id]?.takeIf { it.ownerId == c.userId || it.listed } ?: throw HttpError(400, "衣物 $id 不存在")
        }
        val k = Criteria(b.strList("occasions") ?: emptyList(), b.strList("seasons") ?: emptyList(), emptyList(), b.str("description"))
        val outfits = compose(store.pool(c.userId, b.int("wardrobe_id"), b.bool("include_reference_catalog") == true), selected, k, 3)
        obj("outfits" to arr(outfits.mapIndexed { i, o -> store.outfitSuggestionJson(o, k, i, c.userId) }))
    }
}

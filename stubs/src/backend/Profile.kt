// Stand-in for the app's backend, for tests and the start command: the user profile (body metrics
// and statistics computed from the wardrobe), avatar, messages, the aesthetic preference test and
// the style quiz (questions, types and pictures derived from the four style dimensions).
package backend

import com.google.gson.JsonObject
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class ProfileRec(val id: Int, val userId: Int) {
    val body = JsonObject()
    val stats = JsonObject()
    val createdAt: String = now()
    var lastUpdatedAt: String = createdAt
}

class MessageRec(val id: Int, val title: String, val content: String, val senderId: Int?, val official: Boolean, val broadcast: Boolean) {
    val createdAt: String = now()
}

class UserMessageRec(val id: Int, val messageId: Int, val userId: Int) {
    var isRead = false
    var readAt: String? = null
}

private val BODY_FIELDS = listOf("gender", "height", "weight", "bust", "waist", "hips", "thigh_circumference", "arm_circumference", "body_type")
private val SCORES = listOf("comfort", "functionality", "fashion", "formality", "rarity", "sportiness")

/** The four style dimensions of the quiz: letters, meanings and the clothing field that measures them. */
private val DIMENSIONS = listOf(
    listOf("M", "P", "极简", "繁复", "visual_minimal_maximal"),
    listOf("L", "N", "冷调", "暖调", "color_warm_cool"),
    listOf("G", "R", "硬朗", "柔和", "structure_rigid_soft"),
    listOf("T", "K", "潮流", "经典", "trend_popular_or_classic"),
)
private val ANIMALS = listOf("鹤", "猫", "鹿", "狐", "燕", "熊", "豹", "鲸")
private const val QUIZ_PREFIX = "/static/style-quiz"

private fun countsJson(values: List<String>): String =
    gson.toJson(values.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.associate { it.key to it.value })

/** Recomputes the profile's statistics from the user's clothing. */
private fun Store.refreshStats(p: ProfileRec) {
    val items = clothing.values.filter { it.ownerId == p.userId }
    val styles = items.flatMap { it.tags() }
    val categories = items.mapNotNull { it.data.str("clothing_type") ?: it.data.str("category") }
    val brands = items.mapNotNull { it.data.str("brand")?.takeIf { b -> b.isNotBlank() } }
    val colors = items.mapNotNull { it.data.str("main_color")?.takeIf { b -> b.isNotBlank() } }
    p.stats.addProperty("style_statistics", countsJson(styles))
    p.stats.addProperty("category_statistics", countsJson(categories))
    p.stats.addProperty("brand_statistics", countsJson(brands))
    p.stats.addProperty("color_statistics", countsJson(colors))
    p.stats.addProperty("season_statistics", countsJson(items.flatMap { splitList(it.data.str("season_suitability")) }))
    fun top(list: List<String>, n: Int) = list.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(n).map { it.key }
    if (p.stats.str("preferred_styles") == null || p.stats.bool("styles_from_test") != true)
        p.stats.addProperty("preferred_styles", top(styles, 5).joinToString(";").ifEmpty { null })
    p.stats.addProperty("preferred_brands", top(brands, 5).joinToString(";").ifEmpty { null })
    for (s in SCORES) {
        val v = items.mapNotNull { it.data.int("${s}_score") }
        if (v.isNotEmpty()) p.stats.addProperty("average_${s}_score", Math.round(v.average()).toInt()) else p.stats.remove("average_${s}_score")
    }
    p.stats.addProperty("personality_description", if (items.isEmpty()) null else buildString {
        append("衣橱共 ${items.size} 件衣物")
        top(categories, 1).firstOrNull()?.let { append("，以$it 为主") }
        top(styles, 2).takeIf { it.isNotEmpty() }?.let { append("，偏爱${it.joinToString("、")}风格") }
        top(colors, 2).takeIf { it.isNotEmpty() }?.let { append("，常穿${it.joinToString("、")}") }
        append("。")
    })
    p.lastUpdatedAt = now()
}

private fun Store.profile(userId: Int): ProfileRec =
    profiles.values.firstOrNull { it.userId == userId } ?: ProfileRec(nextId("profile"), userId).also { profiles[it.id] = it; refreshStats(it) }

private fun profileJson(p: ProfileRec): JsonObject = JsonObject().also { o ->
    o.addProperty("id", p.id)
    o.addProperty("user_id", p.userId)
    for ((k, v) in p.body.entrySet()) o.add(k, v)
    for ((k, v) in p.stats.entrySet()) if (k != "styles_from_test") o.add(k, v)
    o.addProperty("last_updated_at", p.lastUpdatedAt)
    o.addProperty("created_at", p.createdAt)
}

private fun Store.messageJson(um: UserMessageRec): JsonObject {
    val m = messages.getValue(um.messageId)
    return obj(
        "id" to um.id, "message_id" to m.id, "title" to m.title, "content" to m.content,
        "sender_id" to m.senderId, "sender_username" to m.senderId?.let { users[it]?.username },
        "is_read" to um.isRead, "read_at" to um.readAt, "created_at" to m.createdAt,
        "is_official" to m.official, "is_broadcast" to m.broadcast,
    )
}

/** Sends an official message (as the operators would) to one user, or to every user when [userId] is null. */
fun BackendStub.sendOfficialMessage(title: String, content: String, userId: Int? = null): Int = synchronized(store) {
    val m = MessageRec(store.nextId("message"), title, content, null, official = true, broadcast = userId == null)
    store.messages[m.id] = m
    val to = if (userId != null) listOf(userId) else store.users.values.filter { !it.deleted }.map { it.id }
    for (uid in to) UserMessageRec(store.nextId("user_message"), m.id, uid).let { store.userMessages[it.id] = it }
    m.id
}

private fun primaryStyle(c: ClothingRec) = c.tags().firstOrNull()

private fun Store.styleIntro(style: String, viewerId: Int): JsonObject {
    val names = (clothing.values.filter { it.ownerId == viewerId } + catalogue(viewerId)).filter { primaryStyle(it) == style }.map { it.name() }
    return obj("style" to style, "intro" to if (names.isEmpty()) "「$style」风格：衣橱里还没有这种风格的衣物"
        else "「$style」风格：共 ${names.size} 件，如${names.distinct().take(3).joinToString("、")}")
}

private fun Store.optionJson(c: ClothingRec, viewerId: Int): JsonObject = obj(
    "clothing_id" to c.id, "images" to c.data.str("images"), "images_goods_matting" to c.data.str("images_goods_matting"),
    "image_url" to c.images().firstOrNull(), "primary_style" to primaryStyle(c), "style_tags" to c.data.str("style_tags"),
    "is_reference_catalog" to (c.listed && c.ownerId != viewerId),
)

/** A quiz picture: the look of [letter]'s side of dimension [dim], drawn into the given area. */
private fun Graphics2D.drawLetter(dim: Int, letterA: Boolean, x: Int, y: Int, w: Int, h: Int) {
    val palette = when (dim) {
        1 -> if (letterA) listOf(Color(70, 110, 170), Color(120, 170, 200)) else listOf(Color(210, 110, 60), Color(230, 170, 90))
        3 -> if (letterA) listOf(Color(240, 60, 140), Color(120, 230, 60)) else listOf(Color(30, 40, 80), Color(215, 200, 170))
        else -> listOf(Color(90, 90, 100), Color(200, 195, 190))
    }
    color = palette[1]; fillRect(x, y, w, h)
    color = palette[0]
    when (dim) {
        0 -> if (letterA) fillRect(x + w / 4, y + h / 4, w / 2, h / 2) else
            for (i in 0 until 6) for (j in 0 until 6) { color = Color.getHSBColor((i * 6 + j) / 36f, 0.6f, 0.9f); fillRect(x + i * w / 6, y + j * h / 6, w / 7, h / 7) }
        2 -> { stroke = BasicStroke(6f); if (letterA) drawRect(x + w / 5, y + h / 5, w * 3 / 5, h * 3 / 5) else fillOval(x + w / 5, y + h / 5, w * 3 / 5, h * 3 / 5) }
        3 -> for (i in 0 until 8) if (letterA) fillPolygon(intArrayOf(x + i * w / 4, x + i * w / 4 + w / 8, x + i * w / 4 - w / 2), intArrayOf(y, y, y + h), 3) else fillRect(x, y + i * h / 8, w, h / 16)
        else -> fillRoundRect(x + w / 6, y + h / 6, w * 2 / 3, h * 2 / 3, 20, 20)
    }
}

private fun png(w: Int, h: Int, draw: Graphics2D.() -> Unit): Reply {
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    img.createGraphics().apply { draw(); dispose() }
    return Reply(200, ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
}

fun BackendStub.profileRoutes() {
    route("GET", "/api/user-profile") { c -> profileJson(store.profile(c.userId)) }
    route("POST", "/api/user-profile") { c ->
        val p = store.profile(c.userId)
        val b = c.obj()
        for (f in BODY_FIELDS) if (b.has(f)) {
            val v = b.get(f)
            if (v.isJsonPrimitive && v.asJsonPrimitive.isNumber && (v.asDouble <= 0 || v.asDouble > 500)) throw HttpError(400, "$f 数值不合理")
            p.body.add(f, v)
        }
        p.lastUpdatedAt = now()
        profileJson(p)
    }
    route("PUT", "/api/user-profile/refresh") { c -> store.profile(c.userId).also { store.refreshStats(it) }.let { profileJson(it) } }
    route("POST", "/api/users/me/avatar") { c ->
        val u = store.user(c.userId)
        val file = c.parts().firstOrNull { it.filename != null || it.name == "file" } ?: throw HttpError(422, "缺少图片文件")
        u.avatar = store.saveImage(file, "avatars")
        message("头像已更新", "avatar" to u.avatar, "avatar_url" to u.avatar)
    }

    route("GET", "/api/messages") { c ->
        val mine = store.userMessages.values.filter { it.userId == c.userId }.sortedByDescending { it.messageId }
        arr(mine.drop(c.qInt("skip", 0)).take(c.qInt("limit", 100)).map { store.messageJson(it) })
    }
    route("GET", "/api/messages/unread-count") { c ->
        obj("unread_count" to store.userMessages.values.count { it.userId == c.userId && !it.isRead })
    }
    route("PUT", "/api/messages/{user_message_id}/read") { c ->
        val um = store.userMessages[c.id("user_message_id")]?.takeIf { it.userId == c.userId } ?: notFound("消息")
        if (!um.isRead) { um.isRead = true; um.readAt = now() }
        message("已读", "id" to um.id, "unread_count" to store.userMessages.values.count { it.userId == c.userId && !it.isRead })
    }

    route("POST", "/api/aesthetic-test/pair") { c ->
        val excluded = (c.obj().intList("exclude_clothing_ids") ?: emptyList()).toSet()
        val all = (store.clothing.values.filter { it.ownerId == c.userId } + store.catalogue(c.userId))
            .filter { primaryStyle(it) != null && it.images().isNotEmpty() }
        val pool = all.filter { it.id !in excluded }
        val byCategory = pool.groupBy { it.data.str("clothing_type") ?: "其他" }
        val same = byCategory.entries.firstNotNullOfOrNull { (cat, list) ->
            val a = list.first()
            list.firstOrNull { primaryStyle(it) != primaryStyle(a) }?.let { Triple(cat, a, it) }
        }
        val pair = same ?: pool.firstOrNull()?.let { a -> pool.firstOrNull { primaryStyle(it) != primaryStyle(a) }?.let { Triple("混合", a, it) } }
            ?: throw HttpError(404, "没有更多可比较的衣物：需要至少两件风格不同、带图片和风格标签的衣物")
        val (category, left, right) = pair
        obj("left" to store.optionJson(left, c.userId), "right" to store.optionJson(right, c.userId),
            "category" to category, "mixed_category" to (same == null),
            "category_style_intros" to arr(listOfNotNull(primaryStyle(left), primaryStyle(right)).map { store.styleIntro(it, c.userId) }),
            "round_count" to minOf(8, all.size / 2))
    }
    route("POST", "/api/aesthetic-test/interpret") { c ->
        val chosen = c.obj().strList("chosen_primary_styles")?.filter { it.isNotBlank() } ?: emptyList()
        if (chosen.isEmpty()) throw HttpError(400, "还没有选择任何风格")
        val ranked = chosen.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
        val p = store.profile(c.userId)
        p.stats.addProperty("preferred_styles", ranked.take(5).joinToString(";") { it.key })
        p.stats.addProperty("styles_from_test", true)
        obj("style_items" to arr(ranked.map { store.styleIntro(it.key, c.userId) }),
            "ai_summary" to "在 ${chosen.size} 轮选择中，你最常选「${ranked[0].key}」（${ranked[0].value} 次）" +
                (ranked.getOrNull(1)?.let { "，其次是「${it.key}」（${it.value} 次）" } ?: "") + "。")
    }

    route("GET", "/api/style-quiz/personality-tests") {
        arr(DIMENSIONS.flatMapIndexed { i, d ->
            listOf("哪一边的${d[2]}感或${d[3]}感更吸引你？", "日常出门，你更愿意选哪一边？").mapIndexed { j, prompt ->
                obj("id" to i * 2 + j + 1, "dimension_index" to i, "letter_a" to d[0], "letter_b" to d[1], "prompt" to prompt)
            }
        })
    }
    route("GET", "/api/style-quiz/image-config") { obj("path_prefix" to QUIZ_PREFIX, "image_ext" to ".png") }
    route("GET", "/api/style-quiz/personality-16-types") {
        val codes = listOf("") .let { base -> DIMENSIONS.fold(base) { acc, d -> acc.flatMap { listOf(it + d[0], it + d[1]) } } }
        arr(codes.mapIndexed { n, code ->
            val words = code.mapIndexed { i, ch -> if (ch.toString() == DIMENSIONS[i][0]) DIMENSIONS[i][2] else DIMENSIONS[i][3] }
            obj("code" to code, "name" to words.joinToString("") + "派", "animal" to ANIMALS[n % ANIMALS.size],
                "introduce" to "偏爱${words[0]}、${words[1]}的配色，廓形${words[2]}，整体${words[3]}。",
                "analysis" to "四个维度依次为：${code.mapIndexed { i, ch -> "$ch=${words[i]}" }.joinToString("，")}")
        })
    }
    route("GET", "$QUIZ_PREFIX/{gender}/test/{file}", open = true) { c ->
        val id = c.params.getValue("file").substringBefore('.').toIntOrNull()?.takeIf { it in 1..DIMENSIONS.size * 2 } ?: notFound("图片")
        val dim = (id - 1) / 2
        png(400, 200) { drawLetter(dim, true, 0, 0, 198, 200); drawLetter(dim, false, 202, 0, 198, 200) }
    }
    route("GET", "$QUIZ_PREFIX/{gender}/result/{file}", open = true) { c ->
        val code = c.params.getValue("file").substringBefore('.').uppercase()
        if (code.length != 4 || code.withIndex().any { (i, ch) -> ch.toString() != DIMENSIONS[i][0] && ch.toString() != DIMENSIONS[i][1] }) notFound("图片")
        png(200, 400) { code.forEachIndexed { i, ch -> drawLetter(i, ch.toString() == DIMENSIONS[i][0], 0, i * 100, 200, 98) } }
    }
}

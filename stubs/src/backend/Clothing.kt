// Stand-in for the app's backend, for tests and the start command: clothing items (one, list,
// filters, upload from an image, crop, background removal, listing into the shared catalogue).
package backend

import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.sqrt

/** One clothing item: [data] holds its fields under the app's JSON names. Listed items form the
 *  reference catalogue that other users see. */
class ClothingRec(val id: Int, val ownerId: Int, val userClothingId: Int, val data: JsonObject) {
    val createdAt: String = now()
    var listed = false

    fun name(): String = data.str("image_id")?.trim()?.takeIf { it.isNotEmpty() }
        ?: data.str("category")?.trim()?.takeIf { it.isNotEmpty() }
        ?: data.str("brand")?.trim()?.takeIf { it.isNotEmpty() } ?: "未命名"

    fun images(): MutableList<String> = splitImages(data.str("images"))
    fun tags(): List<String> = splitList(data.str("style_tags_new")?.takeIf { it.isNotBlank() } ?: data.str("style_tags"))
}

private val SERVER_FIELDS = setOf("id", "user_clothing_id", "wear_count", "created_time", "is_reference_catalog",
    "images_goods_matting", "images_original", "status_listing_time", "status_delisting_time")

fun splitImages(s: String?): MutableList<String> = s?.split(';')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

fun Store.clothingJson(c: ClothingRec, viewerId: Int): JsonObject = c.data.deepCopy().also { o ->
    o.addProperty("id", c.id)
    o.addProperty("user_clothing_id", c.userClothingId)
    o.addProperty("wear_count", wearLogsOf(c.id).size)
    o.addProperty("created_time", c.createdAt)
    o.addProperty("is_reference_catalog", c.listed && c.ownerId != viewerId)
}

fun Store.ownClothing(id: Int, userId: Int): ClothingRec =
    clothing[id]?.takeIf { it.ownerId == userId } ?: notFound("衣物")

fun Store.catalogue(viewerId: Int): List<ClothingRec> = clothing.values.filter { it.listed && it.ownerId != viewerId }

fun Store.newClothing(ownerId: Int, data: JsonObject): ClothingRec {
    val n = clothing.values.count { it.ownerId == ownerId } + 1
    return ClothingRec(nextId("clothing"), ownerId, n, data).also { clothing[it.id] = it }
}

private fun copyFields(from: JsonObject, to: JsonObject) {
    for ((k, v) in from.entrySet()) if (k !in SERVER_FIELDS && (v.isJsonPrimitive || v.isJsonNull)) to.add(k, v)
}

fun Store.deleteClothing(c: ClothingRec) {
    clothing.remove(c.id)
    wardrobeItems.values.removeIf { it.clothingId == c.id }
    outfits.values.forEach { it.clothingIds.remove(c.id) }
}

private fun textOf(c: ClothingRec): String =
    listOf("image_id", "brand", "category", "clothing_type", "main_color", "description", "style_tags", "style_tags_new",
        "suitable_occasions", "suitable_scenes", "outfit_keywords").mapNotNull { c.data.str(it) }.joinToString(" ").lowercase()

private fun Store.filtered(c: Call, base: List<ClothingRec>): List<ClothingRec> {
    var list = base
    c.q("search")?.lowercase()?.let { s -> list = list.filter { textOf(it).contains(s) } }
    // The app joins several wanted values with ";" (brands, "连衣裙;连体裤"): an item matching any of them stays.
    for (f in listOf("clothing_type", "brand", "suitable_gender")) c.q(f)?.let { v -> list = list.filter { it.data.str(f) in v.split(';').map { w -> w.trim() } } }
    val field = c.q("field")
    val value = c.q("value")
    if (field != null && value != null) list = list.filter { val s = it.data.str(field); s == value || splitList(value).any { v -> v in splitList(s) } }
    c.q("style_tags_any")?.let { q ->
        val wanted = splitList(q).toSet()
        if (wanted.isNotEmpty()) list = list.filter { it.tags().any { t -> t in wanted } }
    }
    return list
}

/** Average colour of the pixels that differ from the corners (the item), named as the app names colours. */
private fun colourName(img: BufferedImage): String? {
    val bg = corners(img)
    var r = 0L; var g = 0L; var b = 0L; var n = 0
    for (y in 0 until img.height step maxOf(1, img.height / 64)) for (x in 0 until img.width step maxOf(1, img.width / 64)) {
        val p = img.getRGB(x, y)
        if (distance(p, bg) < 40) continue
        r += (p shr 16) and 255; g += (p shr 8) and 255; b += p and 255; n++
    }
    if (n == 0) return null
    val hsb = java.awt.Color.RGBtoHSB((r / n).toInt(), (g / n).toInt(), (b / n).toInt(), null)
    val (h, s, v) = Triple(hsb[0] * 360, hsb[1], hsb[2])
    return when {
        v < 0.2f -> "黑色"
        s < 0.15f -> if (v > 0.85f) "白色" else "灰色"
        h < 15 || h >= 345 -> "红色"
        h < 45 -> if (v < 0.6f) "棕色" else "橙色"
        h < 70 -> "黄色"
        h < 170 -> "绿色"
        h < 260 -> "蓝色"
        h < 290 -> "紫色"
        else -> "粉色"
    }
}

private fun corners(img: BufferedImage): Int {
    val ps = listOf(img.getRGB(0, 0), img.getRGB(img.width - 1, 0), img.getRGB(0, img.height - 1), img.getRGB(img.width - 1, img.height - 1))
    fun avg(shift: Int) = ps.sumOf { (it shr shift) and 255 } / 4
    return (avg(16) shl 16) or (avg(8) shl 8) or avg(0)
}

private fun distance(p: Int, q: Int): Double {
    val dr = ((p shr 16) and 255) - ((q shr 16) and 255)
    val dg = ((p shr 8) and 255) - ((q shr 8) and 255)
    val db = (p and 255) - (q and 255)
    return sqrt((dr * dr + dg * dg + db * db).toDouble())
}

private fun isUniform(img: BufferedImage): Boolean {
    val first = img.getRGB(0, 0)
    for (y in 0 until img.height step maxOf(1, img.height / 64)) for (x in 0 until img.width step maxOf(1, img.width / 64))
        if (distance(img.getRGB(x, y), first) > 24) return false
    return true
}

/** Background removal: pixels close to the corner colour become transparent. */
private fun matte(img: BufferedImage): ByteArray {
    val bg = corners(img)
    val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB)
    for (y in 0 until img.height) for (x in 0 until img.width) {
        val p = img.getRGB(x, y)
        out.setRGB(x, y, if (distance(p, bg) < 40) 0 else (p or (0xFF shl 24)))
    }
    return ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
}

private fun Store.readImage(path: String): BufferedImage? =
    images[path]?.second?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }

private fun createError(detail: String, status: Int = 400): HttpError =
    HttpError(status, detail, obj("error" to true, "message" to detail, "user_friendly_message" to detail))

const val NO_CLOTHING = "图片需包含服饰，可以尝试剪裁放大服饰部分。"

fun BackendStub.clothingRoutes() {
    route("GET", "/api/clothing") { c ->
        var base = store.clothing.values.filter { it.ownerId == c.userId }
        if (c.qBool("include_reference_catalog") == true) base = base + store.catalogue(c.userId)
        var list = store.filtered(c, base)
        c.q("sort_by")?.let { key ->
            val desc = c.q("order") == "desc"
            fun sortKey(r: ClothingRec): Pair<Double?, String?> = when (key) {
                "wear_count" -> store.wearLogsOf(r.id).size.toDouble() to null
                "created_time", "created_at" -> null to r.createdAt
                "id" -> r.id.toDouble() to null
                else -> r.data.get(key)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
                    .let { p -> (if (p?.isNumber == true) p.asDouble else null) to p?.asString }
            }
            val cmp = compareBy<ClothingRec, Double?>(nullsLast()) { sortKey(it).first }
                .thenBy(nullsLast()) { sortKey(it).second }.thenBy { it.id }
            list = list.sortedWith(if (desc) cmp.reversed() else cmp)
        }
        val skip = c.qInt("skip", 0)
        val limit = c.qInt("limit", 100)
        obj("total" to list.size, "items" to arr(list.drop(skip).take(limit).map { store.clothingJson(it, c.userId) }))
    }
    route("GET", "/api/clothing/field-values") { c ->
        val field = required(c.q("field"), "field")
        val values = store.filtered(c, store.clothing.values.filter { it.ownerId == c.userId })
            .flatMap { splitList(it.data.str(field)) }.distinct().sorted()
        obj("values" to values)
    }
    route("GET", "/api/clothing/style-tags-catalog") { c ->
        val tags = (store.clothing.values.filter { it.ownerId == c.userId } + store.catalogue(c.userId)).flatMap { it.tags() }
        val counted = tags.groupingBy { it }.eachCount().entries.sortedWith(compareBy({ -it.value }, { it.key }))
        obj("items" to counted.map { it.key })
    }
    route("GET", "/api/clothing/{id}") { c ->
        store.clothingJson(store.clothing[c.id("id")] ?: notFound("衣物"), c.userId)
    }
    route("POST", "/api/clothing") { c ->
        val data = JsonObject()
        copyFields(c.obj(), data)
        store.clothingJson(store.newClothing(c.userId, data), c.userId)
    }
    route("PUT", "/api/clothing/{id}") { c ->
        val item = store.ownClothing(c.id("id"), c.userId)
        copyFields(c.obj(), item.data)
        store.clothingJson(item, c.userId)
    }
    route("DELETE", "/api/clothing/{id}") { c ->
        store.deleteClothing(store.ownClothing(c.id("id"), c.userId))
        message("衣物已删除", "id" to c.id("id"))
    }
    route("POST", "/api/clothing/batch-delete") { c ->
        val ids = c.ids()
        val mine = ids.mapNotNull { store.clothing[it]?.takeIf { r -> r.ownerId == c.userId } }
        mine.forEach { store.deleteClothing(it) }
        message("已删除 ${mine.size} 件衣物", "deleted_count" to mine.size, "deleted_ids" to mine.map { it.id },
            "failed_ids" to ids.filter { id -> mine.none { it.id == id } })
    }
    route("POST", "/api/clothing/{id}/list") { c ->
        val item = store.ownClothing(c.id("id"), c.userId)
        if (item.listed) throw HttpError(400, "衣物已上架")
        item.listed = true
        item.data.addProperty("status_listing_time", now())
        item.data.addProperty("status_status_stock_status", "上架")
        message("已上架", "id" to item.id, "status_listing_time" to item.data.str("status_listing_time"))
    }
    route("POST", "/api/clothing/{id}/delist") { c ->
        val item = store.ownClothing(c.id("id"), c.userId)
        if (!item.listed) throw HttpError(400, "衣物未上架")
        item.listed = false
        item.data.addProperty("status_delisting_time", now())
        item.data.addProperty("status_status_stock_status", "下架")
        message("已下架", "id" to item.id, "status_delisting_time" to item.data.str("status_delisting_time"))
    }
    route("POST", "/api/clothing/reference-copy-to-wardrobe") { c ->
        val b = c.obj()
        val source = store.clothing[b.int("source_clothing_id") ?: throw HttpError(422, "缺少 source_clothing_id")]
            ?.takeIf { it.listed && it.ownerId != c.userId } ?: notFound("参考衣物")
        val w = b.int("wardrobe_id")?.let { store.wardrobe(it, c.userId) }
            ?: store.wardrobeByName(c.userId, b.str("wardrobe_name_default")?.takeIf { it.isNotBlank() } ?: "我喜欢的")
        val data = JsonObject()
        copyFields(source.data, data)
        data.addProperty("images_goods_matting", source.data.str("images_goods_matting"))
        data.remove("status_status_stock_status")
        val copy = store.newClothing(c.userId, data)
        val item = store.placeInWardrobe(w, copy.id, positionForType(data.str("clothing_type")))
        obj("clothing_id" to copy.id, "wardrobe_id" to w.id, "wardrobe_clothing_id" to item.id, "message" to "已加入衣柜「${w.name}」")
    }
    route("POST", "/api/clothing/create-from-image") { c ->
        val parts = c.parts()
        val file = parts.firstOrNull { it.filename != null || it.name == "file" } ?: throw createError("缺少图片文件")
        val img = runCatching { ImageIO.read(ByteArrayInputStream(file.data)) }.getOrNull() ?: throw createError("无法读取图片，请上传 JPG 或 PNG 图片")
        if (isUniform(img)) throw createError(NO_CLOTHING, 422)
        val form = parts.filter { it.filename == null }.associate { it.name to it.text.trim() }
        val wardrobe = form["wardrobe_id"]?.toIntOrNull()?.let { store.wardrobe(it, c.userId) }
        val data = JsonObject()
        for (k in listOf("clothing_type", "suitable_gender", "brand", "size")) form[k]?.takeIf { it.isNotEmpty() }?.let { data.addProperty(k, it) }
        val path = store.saveImage(file)
        data.addProperty("images", path)
        data.addProperty("images_original", path)
        colourName(img)?.let { data.addProperty("main_color", it) }
        data.addProperty("image_id", listOfNotNull(data.str("main_color"), data.str("clothing_type")?.substringBefore('（')).joinToString(" ").ifEmpty { null })
        val item = store.newClothing(c.userId, data)
        if (wardrobe != null) store.placeInWardrobe(wardrobe, item.id, positionForType(data.str("clothing_type")))
        store.clothingJson(item, c.userId).also { it.addProperty("wardrobe_id", wardrobe?.id) }
    }
    route("POST", "/api/clothing/{clothing_id}/goods-matting") { c ->
        val item = store.ownClothing(c.id("clothing_id"), c.userId)
        val index = c.obj().int("image_index") ?: 0
        val images = item.images()
        if (index !in images.indices) throw HttpError(400, "没有第 ${index + 1} 张图片")
        val matting = splitImages(item.data.str("images_goods_matting"))
        // Matting entries pair with images by position, so earlier images without one are matted too.
        for (i in 0..index) {
            if (i < matting.size && i != index) continue
            val img = store.readImage(images[i]) ?: throw HttpError(400, "图片无法读取，不能抠图")
            val path = store.saveImage(Part("file", "matting.png", "image/png", matte(img)), "matting")
            if (i < matting.size) matting[i] = path else matting += path
        }
        item.data.addProperty("images_goods_matting", matting.joinToString(";"))
        obj("images_goods_matting" to item.data.str("images_goods_matting"), "matting_url" to matting[index], "message" to "抠图完成")
    }
    route("DELETE", "/api/clothing/{clothing_id}/goods-matting") { c ->
        val item = store.ownClothing(c.id("clothing_id"), c.userId)
        if (item.data.str("images_goods_matting").isNullOrBlank()) throw HttpError(400, "这件衣物没有抠图")
        item.data.remove("images_goods_matting")
        store.clothingJson(item, c.userId)
    }
    route("PUT", "/api/clothing/{clothing_id}/cropped-image") { c ->
        val item = store.ownClothing(c.id("clothing_id"), c.userId)
        val file = c.parts().firstOrNull { it.filename != null || it.name == "file" } ?: throw HttpError(422, "缺少图片文件")
        runCatching { ImageIO.read(ByteArrayInputStream(file.data)) }.getOrNull() ?: throw HttpError(400, "无法读取图片")
        val index = c.qInt("image_index", 0)
        val matting = c.q("target") == "goods_matting"
        val key = if (matting) "images_goods_matting" else "images"
        val list = splitImages(item.data.str(key))
        if (!matting && index !in list.indices) throw HttpError(400, "没有第 ${index + 1} 张图片")
        val path = store.saveImage(file, if (matting) "matting" else "images")
        if (index < list.size) list[index] = path else list += path
        if (!matting) {
            val originals = splitImages(item.data.str("images_original"))
            if (originals.isEmpty()) item.data.addProperty("images_original", item.data.str("images"))
        }
        item.data.addProperty(key, list.joinToString(";"))
        store.clothingJson(item, c.userId)
    }
}

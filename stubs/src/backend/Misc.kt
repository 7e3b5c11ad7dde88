// Stand-in for the app's backend, for tests and the start command: weather (a climate rule on the
// position and date in place of the weather service), cities asked for, outfit tips from the
// user's clothing, image uploads, analytics events and the site pages the app links to.
package backend

import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

private val CONDITIONS = listOf("晴", "多云", "阴", "小雨")

/** Weather for a "lng,lat" position or a named/id location, on the day [dateIndex] days ahead. */
private fun weatherFor(location: String, dateIndex: Int): com.google.gson.JsonObject {
    val coords = location.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
    val lat = coords?.get(1) ?: (20 + (location.hashCode().mod(25))).toDouble()
    val date = LocalDate.now().plusDays(dateIndex.toLong())
    val seasonal = cos(2 * Math.PI * (date.dayOfYear - 200) / 365.0) * (0.45 * abs(lat)) * (if (lat >= 0) 1 else -1)
    val noise = ("$location/$date".hashCode().mod(7)) - 3
    val mean = (28 - 0.45 * abs(lat) + seasonal + noise).roundToInt()
    val condition = CONDITIONS["$date/$location".hashCode().mod(CONDITIONS.size)]
    val advice = when {
        mean < 5 -> "天气寒冷，建议穿羽绒服或厚外套，注意保暖"
        mean < 15 -> "早晚偏凉，建议长袖加外套"
        mean < 25 -> "气温舒适，适合长袖或薄外套"
        else -> "天气炎热，建议穿短袖等清凉透气的衣物"
    } + if (condition == "小雨") "，出门记得带伞" else ""
    val city = coords?.let { "%.2f°%s, %.2f°%s".format(abs(it[1]), if (it[1] >= 0) "N" else "S", abs(it[0]), if (it[0] >= 0) "E" else "W") } ?: location
    return obj("city" to city, "temperature" to mean, "temp_min" to mean - 4, "temp_max" to mean + 4,
        "feels_like" to mean - (if (condition == "晴") 0 else 2), "condition" to condition, "advice" to advice,
        "date" to date.toString(), "location" to location)
}

/** The site pages the app opens in a browser (Config.staticPageUrl): Chinese and English titles. */
private val PAGES = mapOf(
    "manual" to ("使用手册" to "User manual"), "privacy-policy" to ("隐私政策" to "Privacy policy"),
    "terms-of-service" to ("服务条款" to "Terms of service"), "support" to ("帮助与支持" to "Support"),
    "upload-notes" to ("上传须知" to "Upload notes"),
)

fun BackendStub.miscRoutes() {
    for ((page, titles) in PAGES) route("GET", "/$page", open = true) { c ->
        val title = if (c.q("lang") == "en") titles.second else titles.first
        Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
    }
    route("GET", "/api/weather/current") { c ->
        val index = c.qInt("date_index", 0)
        if (index !in 0..6) throw HttpError(400, "只能查询今天起 7 天内的天气")
        val location = c.q("location")?.trim() ?: store.weatherAsked.lastOrNull { it.first == c.userId }?.second
            ?: throw HttpError(400, "请提供位置或选择城市")
        store.weatherAsked += c.userId to location
        weatherFor(location, index)
    }
    route("GET", "/api/weather/cities") { c ->
        val q = c.q("q")
        val cities = store.weatherAsked.map { it.second }.distinct()
            .map { weatherFor(it, 0).str("city")!! to it }
            .filter { q == null || it.first.contains(q) || it.second.contains(q) }
            .take(c.qInt("limit", 500))
        obj("cities" to arr(cities.map { obj("name" to it.first, "location_id" to it.second) }), "count" to cities.size)
    }
    route("GET", "/api/outfit-tips/random") { c ->
        val mine = store.clothing.values.filter { it.ownerId == c.userId }
        val text = if (mine.isEmpty()) "先上传几件衣物，就能收到搭配建议" else {
            val least = mine.minByOrNull { store.wearLogsOf(it.id).size }!!
            val partner = compose(mine, listOf(least), Criteria(emptyList(), emptyList(), least.tags(), null), 1)
                .firstOrNull()?.filter { it.id != least.id }
            if (partner.isNullOrEmpty()) "「${least.name()}」还很少穿，试着给它找个搭档吧"
            else "「${least.name()}」还很少穿，试试和${partner.joinToString("、") { "「${it.name()}」" }}一起搭配"
        }
        obj("text" to text)
    }
    route("POST", "/api/upload-images") { c ->
        val files = c.parts().filter { it.filename != null }
        if (files.isEmpty()) throw HttpError(400, "没有收到图片")
        if (files.size > 9) throw HttpError(400, "一次最多上传 9 张图片")
        obj("urls" to files.map { store.saveImage(it, "posts") })
    }
    route("POST", "/api/analytics/track") { c ->
        val b = c.obj()
        val event = required(b.str("event"), "event")
        store.events += obj("user_id" to c.userId, "event" to event, "properties" to b.get("properties"), "at" to now())
        obj("ok" to true, "event" to event, "count" to store.events.count { it.str("event") == event })
    }
}

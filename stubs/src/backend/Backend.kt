// Stand-in for the app's backend (the server behind ApiService), for tests and the start command.
// An HTTP server on 127.0.0.1 that keeps what it is sent in memory and computes every reply from it.
// This file: the server, routing, auth and upgrade checks, request/reply helpers, image storage, main.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors

// Gson escapes '=' and '<' by default; the app reads some fields with regexes, so write them plain.
val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

class HttpError(val status: Int, val detail: String, val extra: JsonObject? = null) : Exception(detail)

class Reply(val status: Int, val body: ByteArray, val type: String)

class Part(val name: String, val filename: String?, val type: String?, val data: ByteArray) {
    val text: String get() = String(data, Charsets.UTF_8)
}

class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val params: Map<String, String>,
) {
    var userId: Int = 0

    fun id(name: String): Int = params[name]?.toIntOrNull() ?: throw HttpError(404, "Not Found")
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun qInt(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
    fun qBool(name: String): Boolean? = q(name)?.lowercase()?.let { it == "true" || it == "1" }

    fun json(): JsonElement = try {
        JsonParser.parseString(String(body, Charsets.UTF_8))
    } catch (e: Exception) {
        throw HttpError(422, "请求体不是有效的 JSON")
    }

    fun obj(): JsonObject = json().let { if (it.isJsonObject) it.asJsonObject else throw HttpError(422, "请求体应为 JSON 对象") }

    fun ids(): List<Int> = json().let { e ->
        if (!e.isJsonArray) throw HttpError(422, "请求体应为 id 数组")
        e.asJsonArray.map { it.asInt }
    }

    fun form(): Map<String, String> = parseQuery(String(body, Charsets.UTF_8))

    fun parts(): List<Part> {
        val type = headers["content-type"] ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() }
            ?: throw HttpError(422, "需要 multipart/form-data")
        return parseMultipart(body, boundary)
    }
}

typealias Handler = (Call) -> Any?

class Route(val method: String, val segments: List<String>, val open: Boolean, val handler: Handler)

class BackendStub {
    val store = Store()

    /** Clients whose X-App-Build header is lower than this get 403 upgrade_required (0: none). */
    @Volatile
    var requiredBuild: Int = System.getProperty("backend.requiredBuild")?.toIntOrNull() ?: 0

    /** Distinct users whose complaints freeze a post (or hide a comment). */
    @Volatile
    var complaintsToFreeze: Int = 3

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    var url: String = ""
        private set

    init {
        authRoutes()
        accountRoutes()
        wardrobeRoutes()
        clothingRoutes()
        outfitRoutes()
        recommendRoutes()
        communityRoutes()
        socialRoutes()
        profileRoutes()
        miscRoutes()
    }

    fun route(method: String, pattern: String, open: Boolean = false, handler: Handler) {
        routes += Route(method, pattern.trim('/').split('/'), open, handler)
    }

    /** Starts on 127.0.0.1:[port] (0 = a free port) and returns the base URL, e.g. http://127.0.0.1:8080/ */
    fun start(port: Int = 0): String {
        System.setProperty("java.awt.headless", "true")
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newCachedThreadPool()
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        url = "http://127.0.0.1:${s.address.port}/"
        return url
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    /** The code drawn on captcha [captchaId], while it is unused. */
    fun captchaCode(captchaId: String): String? = synchronized(store) { store.captchas[captchaId] }

    /** The last SMS code sent to [phone] for [purpose] ("login", "register", "bind"), or for any purpose. */
    fun lastSmsCode(phone: String, purpose: String? = null): String? = synchronized(store) {
        store.smsLog.lastOrNull { it.phone == phone && (purpose == null || it.purpose == purpose) }?.code
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.rawPath
            val query = parseQuery(ex.requestURI.rawQuery ?: "")
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val body = ex.requestBody.readBytes()
            synchronized(store) { dispatch(ex.requestMethod, path, query, headers, body) }
        } catch (e: HttpError) {
            errorReply(e)
        } catch (e: Exception) {
            e.printStackTrace()
            errorReply(HttpError(500, "服务器内部错误: ${e.message}"))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) ex.responseBody.use { it.write(reply.body) }
        ex.close()
    }

    private fun dispatch(method: String, path: String, query: Map<String, String>, headers: Map<String, String>, body: ByteArray): Reply {
        val build = headers["x-app-build"]?.trim()?.toIntOrNull()
        if (requiredBuild > 0 && build != null && build < requiredBuild) {
            val extra = JsonObject().apply {
                addProperty("upgrade_required", true)
                addProperty("min_build", requiredBuild)
                add("store_url", JsonNull.INSTANCE)
            }
            throw HttpError(403, "当前版本过低，请更新到最新版本以继续使用。", extra)
        }
        if (method == "GET" && path.startsWith("/uploads/")) {
            val img = store.images[path] ?: throw HttpError(404, "Not Found")
            return Reply(200, img.second, img.first)
        }
        val segs = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        var pathMatched = false
        for (r in routes) {
            val params = match(r.segments, segs) ?: continue
            pathMatched = true
            if (r.method != method) continue
            val call = Call(method, path, query, headers, body, params)
            if (!r.open) {
                val token = headers["authorization"]?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
                val uid = token?.let { store.tokens[it] } ?: throw HttpError(401, "Not authenticated")
                if (store.users[uid]?.deleted != false) throw HttpError(401, "账号不存在或已注销")
                call.userId = uid
            }
            return toReply(r.handler(call))
        }
        throw if (pathMatched) HttpError(405, "Method Not Allowed") else HttpError(404, "Not Found")
    }

    private fun match(pattern: List<String>, segs: List<String>): Map<String, String>? {
        if (pattern.size != segs.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{")) params[p.trim('{', '}')] = segs[i]
            else if (p != segs[i]) return null
        }
        return params
    }

    private fun toReply(result: Any?): Reply = when (result) {
        is Reply -> result
        is JsonElement -> Reply(200, gson.toJson(result).toByteArray(), "application/json; charset=utf-8")
        null -> Reply(200, "null".toByteArray(), "application/json; charset=utf-8")
        else -> Reply(200, gson.toJson(result).toByteArray(), "application/json; charset=utf-8")
    }

    private fun errorReply(e: HttpError): Reply {
        val o = JsonObject()
        o.addProperty("detail", e.detail)
        e.extra?.entrySet()?.forEach { o.add(it.key, it.value) }
        return Reply(e.status, gson.toJson(o).toByteArray(), "application/json; charset=utf-8")
    }
}

// ---- helpers shared by the areas ----

// toString() drops ":00" seconds; the formatter always writes them, so times sort and parse as text.
fun now(): String = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) o.add(k, toJson(v))
    return o
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> gson.toJsonTree(v)
}

fun arr(items: Iterable<Any?>): JsonArray = JsonArray().also { a -> items.forEach { a.add(toJson(it)) } }

fun message(text: String, vararg pairs: Pair<String, Any?>): JsonObject = obj("message" to text, *pairs)

fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asInt }.getOrNull() }
fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asBoolean }.getOrNull() }
fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { !it.isJsonNull }?.let { runCatching { it.asDouble }.getOrNull() }
fun JsonObject.strList(key: String): List<String>? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
fun JsonObject.intList(key: String): List<Int>? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }

fun required(value: String?, what: String): String =
    value?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "缺少$what")

fun notFound(what: String): Nothing = throw HttpError(404, "${what}不存在")

/** Splits "a;b" lists as the app stores several images or tags in one string. */
fun splitList(s: String?): List<String> = s?.split(';', ',', '，', '、')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

fun parseQuery(q: String): Map<String, String> =
    q.split('&').filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore('=')
        val v = it.substringAfter('=', "")
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
    val delim = "--$boundary".toByteArray()
    val parts = mutableListOf<Part>()
    var pos = indexOf(body, delim, 0)
    while (pos >= 0) {
        var start = pos + delim.size
        if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
        start += 2 // CRLF after the boundary
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        if (headerEnd < 0) break
        val headerLines = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
        val next = indexOf(body, delim, headerEnd + 4)
        if (next < 0) break
        val data = body.copyOfRange(headerEnd + 4, next - 2) // CRLF before the next boundary
        val disposition = headerLines.firstOrNull { it.lowercase().startsWith("content-disposition") } ?: ""
        val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: ""
        val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
        val type = headerLines.firstOrNull { it.lowercase().startsWith("content-type") }?.substringAfter(':')?.trim()
        parts += Part(name, filename, type, data)
        pos = next
    }
    return parts
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..hay.size - needle.size) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}

/** The image type of [data] from its first bytes, or null if it is no image the app sends. */
fun sniffImage(data: ByteArray): String? {
    fun at(i: Int) = if (i < data.size) data[i].toInt() and 255 else -1
    return when {
        at(0) == 0x89 && at(1) == 'P'.code && at(2) == 'N'.code -> "png"
        at(0) == 0xFF && at(1) == 0xD8 -> "jpeg"
        at(0) == 'G'.code && at(1) == 'I'.code && at(2) == 'F'.code -> "gif"
        at(8) == 'W'.code && at(9) == 'E'.code && at(10) == 'B'.code && at(11) == 'P'.code -> "webp"
        else -> null
    }
}

/** Stores uploaded bytes and returns the path they are served at (GET without a token). */
fun Store.saveImage(part: Part, folder: String = "images"): String {
    val type = sniffImage(part.data) ?: throw HttpError(400, "文件不是图片（支持 JPG、PNG、GIF、WEBP）")
    val path = "/uploads/$folder/${nextId("image")}_${System.nanoTime().toString(36)}.${if (type == "jpeg") "jpg" else type}"
    images[path] = "image/$type" to part.data
    return path
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8080
    val stub = BackendStub()
    println("Backend stand-in listening on ${stub.start(port)}")
    Thread.currentThread().join()
}

/** Everything the stand-in was sent; handlers run one at a time under its lock. */
class Store {
    private val counters = HashMap<String, Int>()
    fun nextId(kind: String): Int = (counters[kind] ?: 0).plus(1).also { counters[kind] = it }

    val users = LinkedHashMap<Int, UserRec>()
    val tokens = HashMap<String, Int>()
    val captchas = HashMap<String, String>()
    val smsLog = mutableListOf<Sms>()
    val images = HashMap<String, Pair<String, ByteArray>>()
    val wardrobes = LinkedHashMap<Int, WardrobeRec>()
    val wardrobeItems = LinkedHashMap<Int, WardrobeItem>()
    val clothing = LinkedHashMap<Int, ClothingRec>()
    val outfits = LinkedHashMap<Int, OutfitRec>()
    val wearLogs = LinkedHashMap<Int, WearLog>()
    val posts = LinkedHashMap<Int, PostRec>()
    val comments = LinkedHashMap<Int, CommentRec>()
    val ratings = LinkedHashMap<String, Int>()
    val complaints = mutableListOf<Complaint>()
    val votes = mutableListOf<VoteRec>()
    val follows = LinkedHashMap<Int, FollowRec>()
    val friends = LinkedHashMap<Int, FriendRec>()
    val messages = LinkedHashMap<Int, MessageRec>()
    val userMessages = LinkedHashMap<Int, UserMessageRec>()
    val profiles = LinkedHashMap<Int, ProfileRec>()
    val feedback = mutableListOf<JsonObject>()
    val events = mutableListOf<JsonObject>()
    val weatherAsked = mutableListOf<Pair<Int, String>>()
    val seenFollowers = HashMap<Int, Int>()
    val seenFriends = HashMap<Int, Int>()
    val suggested = HashMap<String, MutableSet<Set<Int>>>()
}

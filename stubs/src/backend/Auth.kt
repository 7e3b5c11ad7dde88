// Stand-in for the app's backend, for tests and the start command: captcha, SMS codes, login,
// phone registration and the current user.
package backend

import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

class UserRec(val id: Int, var username: String, var password: String?, var phone: String?) {
    var nickname: String? = null
    var signature: String? = null
    var avatar: String? = null
    val createdAt: String = now()
    var frozen = false
    var frozenAt: String? = null
    var unfreezeRequestedAt: String? = null
    var deleted = false
}

class Sms(val phone: String, val purpose: String, val code: String, var used: Boolean = false)

private const val CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"

fun Store.user(id: Int): UserRec = users[id]?.takeIf { !it.deleted } ?: notFound("用户")

/** A user as others see them; [self] adds the account fields only its owner sees. */
fun Store.userJson(u: UserRec, self: Boolean = false): com.google.gson.JsonObject = obj(
    "id" to u.id,
    "username" to u.username,
    "nickname" to u.nickname,
    "signature" to u.signature,
    "avatar" to u.avatar,
    "created_at" to u.createdAt,
).also {
    if (self) {
        it.add("phone", toJson(u.phone))
        it.addProperty("is_frozen", u.frozen)
        it.add("frozen_at", toJson(u.frozenAt))
        it.add("unfreeze_requested_at", toJson(u.unfreezeRequestedAt))
    }
}

/** A new captcha: its id and the code drawn as a base64 PNG. */
fun Store.newCaptcha(): Pair<String, String> {
    val code = (1..4).map { CAPTCHA_CHARS[Random.nextInt(CAPTCHA_CHARS.length)] }.joinToString("")
    val id = UUID.randomUUID().toString()
    captchas[id] = code
    return id to "data:image/png;base64," + Base64.getEncoder().encodeToString(drawCaptcha(code))
}

private fun drawCaptcha(code: String): ByteArray {
    val img = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
    val g = img.createGraphics()
    g.color = Color(240, 240, 235)
    g.fillRect(0, 0, 120, 40)
    g.stroke = BasicStroke(1.5f)
    repeat(6) {
        g.color = Color(Random.nextInt(120, 220), Random.nextInt(120, 220), Random.nextInt(120, 220))
        g.drawLine(Random.nextInt(120), Random.nextInt(40), Random.nextInt(120), Random.nextInt(40))
    }
    try {
        g.font = Font(Font.SANS_SERIF, Font.BOLD, 26)
        code.forEachIndexed { i, c ->
            g.color = Color(Random.nextInt(0, 100), Random.nextInt(0, 100), Random.nextInt(0, 140))
            g.drawString(c.toString(), 10 + i * 27, 29 + Random.nextInt(-4, 5))
        }
    } catch (_: Throwable) {
        // no font on this machine: the image keeps its noise only
    }
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
}

/** Checks a captcha once (it is used up either way); a wrong one answers 400 with a fresh captcha. */
fun Store.checkCaptcha(id: String?, code: String?) {
    val expected = id?.let { captchas.remove(it) }
    if (expected != null && code != null && expected.equals(code.trim(), ignoreCase = true)) return
    val (newId, newImage) = newCaptcha()
    val detail = if (expected == null) "图形验证码已失效，请重新输入" else "图形验证码错误"
    throw HttpError(400, detail, obj("new_captcha_id" to newId, "new_captcha_image" to newImage))
}

/** Uses up the newest unused SMS code sent to [phone] for [purpose] if it matches [code]. */
fun Store.checkSms(phone: String, purpose: String, code: String?) {
    val sms = smsLog.lastOrNull { it.phone == phone && it.purpose == purpose && !it.used }
    if (sms == null || code == null || sms.code != code.trim()) throw HttpError(400, "短信验证码错误或已失效")
    sms.used = true
}

fun Store.issueToken(u: UserRec): com.google.gson.JsonObject {
    val token = UUID.randomUUID().toString().replace("-", "")
    tokens[token] = u.id
    return obj("access_token" to token, "token_type" to "bearer", "user_id" to u.id, "username" to u.username)
}

fun Store.userByPhone(phone: String): UserRec? = users.values.firstOrNull { it.phone == phone && !it.deleted }
fun Store.userByName(name: String): UserRec? = users.values.firstOrNull { it.username == name && !it.deleted }

/** Registers an account directly (as a finished phone registration would) and returns its token. */
fun BackendStub.addUser(username: String, password: String, phone: String? = null): String = synchronized(store) {
    if (store.userByName(username) != null || (phone != null && store.userByPhone(phone) != null)) throw IllegalArgumentException("用户已存在")
    val u = UserRec(store.nextId("user"), username, password, phone)
    store.users[u.id] = u
    store.issueToken(u).str("access_token")!!
}

fun BackendStub.authRoutes() {
    route("GET", "/api/captcha", open = true) {
        val (id, image) = store.newCaptcha()
        obj("captcha_id" to id, "captcha_image" to image)
    }

    route("POST", "/api/send-verification-code", open = true) { c ->
        val b = c.obj()
        val phone = required(b.str("phone"), "手机号")
        if (!Regex("1\\d{10}").matches(phone)) throw HttpError(400, "手机号格式不正确")
        val purpose = b.str("code_type") ?: "login"
        store.checkCaptcha(b.str("captcha_id"), b.str("captcha_code"))
        val owner = store.userByPhone(phone)
        when (purpose) {
            "register" -> if (owner != null) throw HttpError(400, "该手机号已注册")
            "login" -> if (owner == null) throw HttpError(400, "该手机号未注册，请先注册")
            "bind" -> if (owner != null) throw HttpError(400, "该手机号已被绑定")
            else -> throw HttpError(400, "不支持的验证码类型")
        }
        val code = (1..6).map { Random.nextInt(10) }.joinToString("")
        store.smsLog += Sms(phone, purpose, code)
        println("[backend] SMS to $phone ($purpose): $code")
        mapOf("message" to "验证码已发送", "phone" to phone)
    }

    route("POST", "/api/login", open = true) { c ->
        val b = c.obj()
        if (b.bool("policies_accepted") == false) throw HttpError(400, "请先同意《用户服务协议》和《隐私政策》")
        val phone = b.str("phone")?.takeIf { it.isNotBlank() }
        val u = if (phone != null) {
            store.checkSms(phone, "login", b.str("verification_code"))
            store.userByPhone(phone) ?: throw HttpError(400, "该手机号未注册，请先注册")
        } else {
            store.checkCaptcha(b.str("captcha_id"), b.str("captcha_code"))
            val u = store.userByName(required(b.str("username"), "用户名"))
            if (u == null || u.password != b.str("password")) throw HttpError(401, "用户名或密码错误")
            u
        }
        store.issueToken(u)
    }

    route("POST", "/api/register-phone", open = true) { c ->
        val b = c.obj()
        if (b.bool("agreed_to_terms") != true) throw HttpError(400, "请先同意《用户服务协议》和《隐私政策》")
        val phone = required(b.str("phone"), "手机号")
        val username = required(b.str("username"), "用户名")
        val password = b.str("password")?.takeIf { it.isNotEmpty() } ?: throw HttpError(422, "缺少密码")
        if (password.length < 6) throw HttpError(400, "密码至少6位")
        store.checkSms(phone, "register", b.str("verification_code"))
        if (store.userByPhone(phone) != null) throw HttpError(400, "该手机号已注册")
        if (store.userByName(username) != null) throw HttpError(400, "用户名已存在")
        val u = UserRec(store.nextId("user"), username, password, phone)
        store.users[u.id] = u
        store.issueToken(u)
    }

    route("GET", "/api/users/me") { c -> store.userJson(store.user(c.userId), self = true) }
}

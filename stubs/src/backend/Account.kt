// Stand-in for the app's backend, for tests and the start command: account settings (nickname and
// signature, username, password, phone binding, freeze and unfreeze, deletion) and feedback.
package backend

fun BackendStub.accountRoutes() {
    route("PUT", "/api/users/me") { c ->
        val u = store.user(c.userId)
        val b = c.obj()
        if (b.has("nickname")) {
            val n = b.str("nickname")?.trim()
            if (n != null && n.length > 30) throw HttpError(400, "昵称不能超过30个字")
            u.nickname = n?.ifEmpty { null }
        }
        if (b.has("signature")) {
            val s = b.str("signature")?.trim()
            if (s != null && s.length > 100) throw HttpError(400, "签名不能超过100个字")
            u.signature = s?.ifEmpty { null }
        }
        store.userJson(u, self = true)
    }
    route("PUT", "/api/users/me/username") { c ->
        val u = store.user(c.userId)
        val name = required(c.obj().str("username"), "用户名")
        if (name.length !in 2..30) throw HttpError(400, "用户名长度应为2-30个字符")
        if (name != u.username && store.userByName(name) != null) throw HttpError(400, "用户名已存在")
        u.username = name
        store.userJson(u, self = true)
    }
    route("POST", "/api/users/me/change-password") { c ->
        val u = store.user(c.userId)
        val f = c.form()
        val new = f["new_password"] ?: throw HttpError(422, "缺少新密码")
        if (new.length < 6) throw HttpError(400, "新密码至少6位")
        if (u.password != null && u.password != f["old_password"]) throw HttpError(400, "原密码错误")
        u.password = new
        message("密码已修改")
    }
    route("POST", "/api/users/me/bind-phone") { c ->
        val u = store.user(c.userId)
        val b = c.obj()
        val phone = required(b.str("phone"), "手机号")
        store.checkSms(phone, "bind", b.str("verification_code"))
        if (store.userByPhone(phone)?.let { it.id != u.id } == true) throw HttpError(400, "该手机号已被绑定")
        u.phone = phone
        message("手机号已绑定", "phone" to phone)
    }
    route("POST", "/api/users/me/freeze") { c ->
        val u = store.user(c.userId)
        if (u.frozen) throw HttpError(400, "账号已处于冻结状态")
        u.frozen = true
        u.frozenAt = now()
        message("账号已冻结", "is_frozen" to true, "frozen_at" to u.frozenAt)
    }
    route("POST", "/api/users/me/request-unfreeze") { c ->
        val u = store.user(c.userId)
        if (!u.frozen) throw HttpError(400, "账号未被冻结")
        // The account was frozen by its owner, so the owner's request lifts it at once.
        u.unfreezeRequestedAt = now()
        u.frozen = false
        u.frozenAt = null
        message("账号已解冻", "is_frozen" to false, "unfreeze_requested_at" to u.unfreezeRequestedAt)
    }
    route("POST", "/api/account/delete") { c ->
        val u = store.user(c.userId)
        val b = c.obj()
        store.checkCaptcha(b.str("captcha_id"), b.str("captcha_code"))
        if (u.password != null && u.password != b.str("password")) throw HttpError(400, "密码错误")
        u.deleted = true
        store.tokens.values.removeIf { it == u.id }
        store.follows.values.removeIf { it.followerId == u.id || it.followingId == u.id }
        store.friends.values.removeIf { it.user1 == u.id || it.user2 == u.id }
        message("账号已注销")
    }
    route("POST", "/api/feedback") { c ->
        val content = required(c.obj().str("content"), "反馈内容")
        if (content.length > 2000) throw HttpError(400, "反馈内容不能超过2000字")
        val id = store.nextId("feedback")
        store.feedback += obj("id" to id, "user_id" to c.userId, "content" to content, "created_at" to now())
        obj("id" to id, "message" to "感谢你的反馈，我们会尽快处理")
    }
}

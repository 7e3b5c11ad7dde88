// Stand-in for the app's backend, for tests and the start command: community posts, likes,
// comments, ratings, complaints (enough complaints freeze a post) and unfreeze requests.
package backend

import com.google.gson.JsonObject

class PostRec(val id: Int, val userId: Int, var content: String, var images: String?, var outfitId: Int?, var wardrobeId: Int?, var privacy: String) {
    val createdAt: String = now()
    val likes = LinkedHashSet<Int>()
    var frozen = false
    var unfreezeRequestAt: String? = null
}

class CommentRec(val id: Int, val postId: Int, val userId: Int, val content: String) {
    val createdAt: String = now()
    var hidden = false
}

class Complaint(val kind: String, val targetId: Int, val userId: Int, val content: String) {
    val createdAt: String = now()
}

private val PRIVACY = listOf("public", "followers", "private")

fun Store.follows(follower: Int, following: Int) = follows.values.any { it.followerId == follower && it.followingId == following }

fun Store.canSee(p: PostRec, viewerId: Int): Boolean = when {
    p.userId == viewerId -> true
    p.frozen || users[p.userId]?.deleted != false -> false
    p.privacy == "private" -> false
    p.privacy == "followers" -> follows(viewerId, p.userId)
    else -> true
}

fun Store.visiblePost(id: Int, viewerId: Int): PostRec = posts[id]?.takeIf { canSee(it, viewerId) } ?: notFound("动态")

fun Store.postJson(p: PostRec, viewerId: Int): JsonObject = obj(
    "id" to p.id, "user_id" to p.userId, "user" to users[p.userId]?.let { userJson(it) },
    "content" to p.content, "images" to p.images, "privacy" to p.privacy,
    "outfit_id" to p.outfitId, "outfit" to p.outfitId?.let { outfits[it] }?.let { outfitJson(it, viewerId) },
    "wardrobe_id" to p.wardrobeId, "wardrobe" to p.wardrobeId?.let { wardrobes[it] }?.let { wardrobeJson(it) },
    "like_count" to p.likes.size, "is_liked" to (viewerId in p.likes),
    "comment_count" to comments.values.count { it.postId == p.id && !it.hidden },
    "is_frozen" to p.frozen, "unfreeze_request_at" to p.unfreezeRequestAt, "created_at" to p.createdAt,
)

private fun Store.ratingStats(postId: Int, kind: String, targetId: Int, viewerId: Int): JsonObject {
    val prefix = "$postId/$kind/$targetId/"
    val values = ratings.filterKeys { it.startsWith(prefix) }.values
    return obj(
        "${kind}_id" to targetId,
        "average_rating" to if (values.isEmpty()) null else Math.round(values.average() * 10) / 10.0,
        "rating_count" to values.size,
        "user_rating" to ratings[prefix + viewerId],
    )
}

private fun Store.rate(c: Call, kind: String): JsonObject {
    val p = visiblePost(c.id("post_id"), c.userId)
    val targetId = c.id(if (kind == "outfit") "outfit_id" else "clothing_id")
    val outfit = p.outfitId?.let { outfits[it] }
    val ok = if (kind == "outfit") p.outfitId == targetId
    else outfit?.clothingIds?.contains(targetId) == true || itemsOf(p.wardrobeId ?: -1).any { it.clothingId == targetId }
    if (!ok) throw HttpError(404, if (kind == "outfit") "动态中没有这套搭配" else "动态中没有这件衣物")
    val rating = c.obj().int("rating")?.takeIf { it in 1..5 } ?: throw HttpError(422, "评分应为 1-5")
    ratings["${p.id}/$kind/$targetId/${c.userId}"] = rating
    return ratingStats(p.id, kind, targetId, c.userId)
}

fun Store.notify(userId: Int, title: String, content: String, senderId: Int?, official: Boolean) {
    val m = MessageRec(nextId("message"), title, content, senderId, official, broadcast = false)
    messages[m.id] = m
    val um = UserMessageRec(nextId("user_message"), m.id, userId)
    userMessages[um.id] = um
}

private fun Store.complain(c: Call, kind: String, targetId: Int, ownerId: Int, threshold: Int): Boolean {
    if (ownerId == c.userId) throw HttpError(400, "不能投诉自己发布的内容")
    val content = required(c.obj().str("content"), "投诉内容")
    if (complaints.any { it.kind == kind && it.targetId == targetId && it.userId == c.userId }) throw HttpError(400, "你已经投诉过了，请等待处理")
    complaints += Complaint(kind, targetId, c.userId, content)
    return complaints.count { it.kind == kind && it.targetId == targetId } >= threshold
}

private fun Store.writer(userId: Int): UserRec = user(userId).also { if (it.frozen) throw HttpError(403, "账号已冻结，暂不能发布内容") }

fun BackendStub.communityRoutes() {
    route("GET", "/api/posts") { c ->
        var list = store.posts.values.filter { store.canSee(it, c.userId) }
        c.q("user_id")?.toIntOrNull()?.let { uid -> list = list.filter { it.userId == uid } }
        if (c.qBool("follow_only") == true) list = list.filter { store.follows(c.userId, it.userId) }
        c.q("privacy")?.let { pv -> list = list.filter { it.privacy == pv } }
        val cmp: Comparator<PostRec> = if (c.q("sort_by") == "like_count") compareBy<PostRec> { it.likes.size }.thenBy { it.id } else compareBy { it.id }
        list = list.sortedWith(if (c.q("order") == "asc") cmp else cmp.reversed())
        arr(list.drop(c.qInt("skip", 0)).take(c.qInt("limit", 20)).map { store.postJson(it, c.userId) })
    }
    route("POST", "/api/posts") { c ->
        store.writer(c.userId)
        val b = c.obj()
        val content = b.str("content")?.trim() ?: ""
        val images = splitImages(b.str("images"))
        val outfitId = b.int("outfit_id")?.takeIf { it > 0 }?.let { store.ownOutfit(it, c.userId).id }
        val wardrobeId = b.int("wardrobe_id")?.takeIf { it > 0 }?.let { store.wardrobe(it, c.userId).id }
        if (content.isEmpty() && images.isEmpty() && outfitId == null && wardrobeId == null) throw HttpError(400, "动态内容不能为空")
        val privacy = b.str("privacy") ?: "public"
        if (privacy !in PRIVACY) throw HttpError(422, "privacy 应为 public、followers 或 private")
        val p = PostRec(store.nextId("post"), c.userId, content, images.joinToString(";").ifEmpty { null }, outfitId, wardrobeId, privacy)
        store.posts[p.id] = p
        store.postJson(p, c.userId)
    }
    route("POST", "/api/posts/batch-delete") { c ->
        val ids = c.ids()
        val mine = ids.filter { store.posts[it]?.userId == c.userId }
        mine.forEach { store.deletePost(it) }
        message("已删除 ${mine.size} 条动态", "deleted_count" to mine.size, "deleted_ids" to mine)
    }
    route("GET", "/api/posts/{post_id}") { c -> store.postJson(store.visiblePost(c.id("post_id"), c.userId), c.userId) }
    route("DELETE", "/api/posts/{post_id}") { c ->
        val p = store.posts[c.id("post_id")]?.takeIf { it.userId == c.userId } ?: notFound("动态")
        store.deletePost(p.id)
        message("动态已删除", "id" to p.id)
    }
    route("POST", "/api/posts/{post_id}/like") { c ->
        val p = store.visiblePost(c.id("post_id"), c.userId)
        val liked = if (c.userId in p.likes) { p.likes.remove(c.userId); false } else { p.likes.add(c.userId); true }
        obj("is_liked" to liked, "like_count" to p.likes.size, "message" to if (liked) "已点赞" else "已取消点赞")
    }
    route("GET", "/api/posts/{post_id}/comments") { c ->
        val p = store.visiblePost(c.id("post_id"), c.userId)
        arr(store.comments.values.filter { it.postId == p.id && (!it.hidden || it.userId == c.userId) }.map { store.commentJson(it) })
    }
    route("POST", "/api/posts/{post_id}/comments") { c ->
        val u = store.writer(c.userId)
        val p = store.visiblePost(c.id("post_id"), c.userId)
        val content = required(c.obj().str("content"), "评论内容")
        if (content.length > 500) throw HttpError(400, "评论不能超过500字")
        val cm = CommentRec(store.nextId("comment"), p.id, c.userId, content)
        store.comments[cm.id] = cm
        if (p.userId != c.userId) store.notify(p.userId, "新评论", "${u.nickname ?: u.username} 评论了你的动态：$content", c.userId, false)
        store.commentJson(cm)
    }
    route("GET", "/api/posts/{post_id}/outfits/{outfit_id}/rating-stats") { c ->
        val p = store.visiblePost(c.id("post_id"), c.userId)
        store.ratingStats(p.id, "outfit", c.id("outfit_id"), c.userId)
    }
    route("GET", "/api/posts/{post_id}/clothing/{clothing_id}/rating-stats") { c ->
        val p = store.visiblePost(c.id("post_id"), c.userId)
        store.ratingStats(p.id, "clothing", c.id("clothing_id"), c.userId)
    }
    route("POST", "/api/posts/{post_id}/outfits/{outfit_id}/rate") { c -> store.rate(c, "outfit") }
    route("POST", "/api/posts/{post_id}/clothing/{clothing_id}/rate") { c -> store.rate(c, "clothing") }
    route("POST", "/api/posts/{post_id}/complaint") { c ->
        val p = store.visiblePost(c.id("post_id"), c.userId)
        if (store.complain(c, "post", p.id, p.userId, complaintsToFreeze) && !p.frozen) {
            p.frozen = true
            store.notify(p.userId, "动态已冻结", "你的动态「${p.content.take(20)}」因多次被投诉已被冻结，可在动态详情中申请解冻。", null, true)
        }
        message("投诉已提交，我们会尽快处理")
    }
    route("POST", "/api/comments/{comment_id}/complaint") { c ->
        val cm = store.comments[c.id("comment_id")]?.takeIf { !it.hidden } ?: notFound("评论")
        store.visiblePost(cm.postId, c.userId)
        if (store.complain(c, "comment", cm.id, cm.userId, complaintsToFreeze)) cm.hidden = true
        message("投诉已提交，我们会尽快处理")
    }
    route("POST", "/api/posts/{post_id}/request-unfreeze") { c ->
        val p = store.posts[c.id("post_id")]?.takeIf { it.userId == c.userId } ?: notFound("动态")
        if (!p.frozen) throw HttpError(400, "动态未被冻结")
        if (p.unfreezeRequestAt != null) throw HttpError(400, "已提交解冻申请，请等待审核")
        p.unfreezeRequestAt = now()
        message("解冻申请已提交", "unfreeze_request_at" to p.unfreezeRequestAt)
    }
}

fun Store.commentJson(cm: CommentRec): JsonObject = obj(
    "id" to cm.id, "post_id" to cm.postId, "user_id" to cm.userId, "content" to cm.content,
    "user" to users[cm.userId]?.let { userJson(it) }, "created_at" to cm.createdAt,
)

fun Store.deletePost(id: Int) {
    posts.remove(id)
    comments.values.removeIf { it.postId == id }
    ratings.keys.removeIf { it.startsWith("$id/") }
}

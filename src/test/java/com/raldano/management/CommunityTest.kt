/*
 * A shared base and the main community UI tests. CommunityTestBase uses a tall screen and seeds
 * data by calling the backend over HTTP with a user's bearer token. It also reads and changes the
 * in-memory store under its lock and creates extra users. Its lookup helpers wait for nodes,
 * choose among duplicates by position and compare vertical order. CommunityTest runs each
 * community task from launch: feed filters and search, publishing with a picked and cropped image,
 * likes, detail, comments, ratings, complaints, unfreeze requests, own posts, following, voting
 * and vote results. After each task it checks the screen and the store.
 */
package com.raldano.management

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.addUser
import backend.userByName
import com.canhub.cropper.CropImage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldano.management.data.local.TokenManager
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shared set-up for the community tests: a tall screen (the feed lists several cards) and calls to the stand-in. */
@Config(qualifiers = "h1800dp")
abstract class CommunityTestBase : AppTest() {
    /**
     * One client reused for every api call.
     */
    private val http = OkHttpClient()

    /** Calls the stand-in as the user of [token]; returns the reply. */
    protected fun api(token: String, method: String, path: String, json: String? = null): JsonObject {
        // OkHttp refuses a request body on GET, so GET sends none; the other methods send json, or
        // {} when json is null.
        val body = (json ?: "{}").toRequestBody("application/json".toMediaType()).takeIf { method != "GET" }
        // Leading slashes are trimmed before path is appended to stub.url, so "/api/posts" and
        // "api/posts" give the same URL.
        val req = Request.Builder().url(stub.url + path.trimStart('/')).header("Authorization", "Bearer $token").method(method, body).build()
        http.newCall(req).execute().use { r ->
            val text = r.body!!.string()
            // Any non-2xx reply fails the test with the path and the reply text.
            check(r.isSuccessful) { "$path: $text" }
            // A JSON reply that is not an object, such as an array, becomes an empty JsonObject;
            // text that is not JSON throws from the parser.
            return JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        }
    }

    /**
     * Runs block on the backend store while holding stub.store's monitor, and returns its result.
     */
    protected fun <T> store(block: backend.Store.() -> T): T = synchronized(stub.store) { stub.store.block() }
    protected fun userId(name: String) = store { userByName(name)!!.id }
    /**
     * The token the app saved at sign-in, read again on each access; the !! fails if none is
     * stored.
     */
    protected val myToken get() = TokenManager(context).getToken()!!
    /**
     * The signed-in user's id, looked up in the store's token map.
     */
    protected val myId get() = store { tokens[myToken]!! }

    /** A second user: its name and token. */
    protected fun other(): Pair<String, String> {
        // The name is o plus the clock's nanoseconds modulo 10^9: 12345678901 ns gives o345678901.
        val name = "o" + System.nanoTime() % 1_000_000_000
        // Registers the user with a fixed password and returns addUser's result as the token.
        return name to stub.addUser(name, "secret1")
    }

    /**
     * extra is spliced raw after content, so it must start with a comma, as in ,"outfit_id":5.
     * content is inserted unescaped, so it must not contain a double quote.
     */
    protected fun post(token: String, content: String, extra: String = ""): Int =
        api(token, "POST", "/api/posts", """{"content":"$content"$extra}""").get("id").asInt

    protected fun clothing(token: String, category: String): Int =
        api(token, "POST", "/api/clothing", """{"category":"$category"}""").get("id").asInt

    /**
     * The ids join into a JSON array: 3 and 4 give [3,4].
     */
    protected fun outfit(token: String, name: String, vararg clothingIds: Int): Int =
        api(token, "POST", "/api/outfits", """{"name":"$name","clothing_ids":[${clothingIds.joinToString(",")}]}""").get("id").asInt

    /**
     * Waits up to 10 seconds until no node contains text, substring matches included.
     */
    protected fun gone(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()
    }

    /** The last node showing exactly [text] (an open dialog's button rather than the page's). */
    protected fun clickExact(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
    }

    protected fun clickIcon(description: String, index: Int = 0) {
        // Waits until more than index nodes carry the description, so [index] exists when it is
        // clicked.
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().size > index }
        compose.onAllNodesWithContentDescription(description)[index].performClick()
    }

    /** The topmost node showing exactly [text] (the community top bar, above the bottom bar). */
    protected fun clickTop(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        val nodes = compose.onAllNodesWithText(text)
        // Takes the index of the node whose bounds start highest; minBy keeps the first node on a
        // tie.
        val top = nodes.fetchSemanticsNodes().withIndex().minBy { it.value.boundsInRoot.top }.index
        nodes[top].performClick()
    }

    /** Whether the first node showing [a] is drawn above the first node showing [b]. */
    protected fun above(a: String, b: String): Boolean {
        // Uses substring matches and the smallest top among them, so any node containing the text
        // counts.
        fun top(t: String) = compose.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().minOf { it.boundsInRoot.top }
        return top(a) < top(b)
    }

    /**
     * Turns a timeout into an AssertionError named by what, keeping the original error as its
     * cause.
     */
    protected fun until(what: String, condition: () -> Boolean) =
        try { compose.waitUntil(10_000, condition) } catch (e: Throwable) { throw AssertionError(what, e) }
}

/** The community jobs, each from the app's start against the stand-in. */
class CommunityTest : CommunityTestBase() {

    @Test
    fun feedFiltersFollowingSearchesAndShowsFriends() {
        signIn()
        val (friend, friendToken) = other()
        val (_, strangerToken) = other()
        post(friendToken, "好友的动态")
        post(strangerToken, "陌生人的动态")
        api(myToken, "POST", "/api/follow", """{"following_id":${userId(friend)}}""")
        // Mutual follows make the first user a friend, so the friend's name shows in the feed.
        api(friendToken, "POST", "/api/follow", """{"following_id":$myId}""")
        launch()
        click("社区")
        waitForText("陌生人的动态")
        waitForText("好友的动态")
        waitForText(friend)
        compose.onAllNodesWithText("搜索帖子、用户...", substring = true)[0].performTextInput("陌生")
        clickIcon("搜索")
        // Searching 陌生 keeps only the stranger's post.
        gone("好友的动态")
        waitForText("陌生人的动态")
        // Clearing the search brings the whole feed back.
        clickIcon("清空")
        waitForText("好友的动态")
        click("已关注")
        // The following filter drops the stranger's post.
        gone("陌生人的动态")
        waitForText("好友的动态")
    }

    @Test
    fun publishesPostWithCroppedImageAndPrivacy() {
        signIn()
        // An 8×8 PNG is written as the picker's result, and a copy of it serves as the crop
        // output.
        val picked = File(context.cacheDir, "picked.png").also {
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        val cropped = File(context.cacheDir, "cropped.png").also { picked.copyTo(it, overwrite = true) }
        val scenario = launch()
        click("社区")
        clickExact("发布")
        waitForText("发布动态")
        compose.onAllNodesWithText("分享你的穿搭...", substring = true)[0].performTextInput("今天的穿搭")
        click("添加图片")
        scenario.onActivity { a ->
            val shadow = shadowOf(a)
            val pick = shadow.nextStartedActivityForResult
            // Answers the picker activity the app started, giving picked's file URI.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        // Lets the app handle the pick and start the cropper before that request is read.
        compose.waitForIdle()
        scenario.onActivity { a ->
            val shadow = shadowOf(a)
            val crop = shadow.nextStartedActivityForResult
            // A crop result whose output URI is cropped; it goes back as the
            // CROP_IMAGE_EXTRA_RESULT extra.
            val result = CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(cropped), null, floatArrayOf(), null, 0, null, 1)
            shadow.receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
        click("公开")
        // Switches privacy from public to followers only, which is stored as "followers".
        click("仅关注者")
        clickExact("发布")
        // Publishing passes through the usage agreement first.
        click("同意并使用")
        gone("发布动态")
        waitForText("今天的穿搭")
        store {
            val p = posts.values.single { it.userId == tokens[myToken] }
            assertEquals("今天的穿搭", p.content)
            assertEquals("followers", p.privacy)
            // The image was uploaded: the stored path starts with /uploads/ and is a key in the
            // store's images.
            assertTrue(p.images!!.startsWith("/uploads/") && images.containsKey(p.images))
        }
    }

    @Test
    fun publishingWhileFrozenKeepsTheDialogOpenWithTheError() {
        signIn()
        // Freezes the signed-in account in the store before the app starts.
        store { users.getValue(myId).frozen = true }
        launch()
        click("社区")
        clickExact("发布")
        waitForText("发布动态")
        compose.onAllNodesWithText("分享你的穿搭...", substring = true)[0].performTextInput("冻结时的动态")
        clickExact("发布")
        click("同意并使用")
        // Publishing fails with an error message, and the typed text stays in the dialog.
        waitForText("发布动态失败")
        // The dialog is still open with what was typed, and nothing was stored.
        waitForText("冻结时的动态")
        assertTrue(store { posts.values.none { it.content == "冻结时的动态" } })
    }

    @Test
    fun likesAndUnlikesFromFeed() {
        signIn()
        val (_, token) = other()
        val id = post(token, "可以点赞的动态")
        launch()
        click("社区")
        waitForText("可以点赞的动态")
        clickIcon("点赞")
        // likes holds user ids, and it must be exactly the current user.
        until("liked") { store { posts[id]!!.likes == setOf(tokens[myToken]) } }
        clickIcon("取消点赞")
        until("unliked") {
            // The 取消点赞 icon disappearing shows the UI has reverted as well.
            store { posts[id]!!.likes.isEmpty() } && compose.onAllNodesWithContentDescription("取消点赞").fetchSemanticsNodes().isEmpty()
        }
    }

    @Test
    fun detailShowsOutfitClothingAndImage() {
        signIn()
        val (_, token) = other()
        val o = outfit(token, "通勤搭配", clothing(token, "白衬衫"), clothing(token, "牛仔裤"))
        // extra adds an outfit_id and an image path to the post.
        post(token, "看我的搭配", ""","outfit_id":$o,"images":"/uploads/p/1.png"""")
        launch()
        click("社区")
        click("看我的搭配")
        waitForText("Post Details")
        waitForText("评论 (0)")
        // The outfit has no ratings yet, so the average shows -.
        waitForText("平均 -（0人评分）")
        click("搭配：通勤搭配")
        click("牛仔裤")
        waitForText("衣物详情")
        clickIcon("关闭")
        gone("衣物详情")
        clickIcon("帖子图片")
        // Tapping the image opens a dialog, detected by any dialog node being present.
        until("fullscreen image") { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun commentsOnPost() {
        signIn()
        val (_, token) = other()
        val id = post(token, "欢迎评论")
        launch()
        click("社区")
        click("欢迎评论")
        waitForText("评论 (0)")
        compose.onAllNodesWithText("说点什么...", substring = true)[0].performTextInput("好看！")
        click("发送")
        waitForText("评论 (1)")
        waitForText("好看！")
        assertEquals(listOf("好看！"), store { comments.values.filter { it.postId == id }.map { it.content } })
    }

    @Test
    fun ratesOutfitAndClothingAndShowsStats() {
        signIn()
        val (_, token) = other()
        val shirt = clothing(token, "白衬衫")
        val o = outfit(token, "周末搭配", shirt)
        val id = post(token, "请打分", ""","outfit_id":$o""")
        // A third user rates the outfit 2 first, so the page opens at 2.0 from one rating.
        api(other().second, "POST", "/api/posts/$id/outfits/$o/rate", """{"rating":2}""")
        launch()
        click("社区")
        click("请打分")
        waitForText("平均 2.0（1人评分）")
        clickIcon("4分", 0)
        // The current user's 4 on the first row (the outfit) makes (2+4)/2 = 3.0 over 2 ratings.
        waitForText("平均 3.0（2人评分）")
        clickIcon("2分", 1)
        // The 2 on the second row rates the shirt. The outfit now shows 3.0, so 2.0 over 1 rating
        // must be the shirt's own stats.
        waitForText("平均 2.0（1人评分）")
        store {
            // Ratings are keyed post/kind/target/user.
            assertEquals(4, ratings["$id/outfit/$o/${tokens[myToken]}"])
            assertEquals(2, ratings["$id/clothing/$shirt/${tokens[myToken]}"])
        }
    }

    @Test
    fun complainsAboutPostAndComment() {
        signIn()
        val (_, token) = other()
        val id = post(token, "有争议的动态")
        val commentId = api(token, "POST", "/api/posts/$id/comments", """{"content":"不当评论"}""").get("id").asInt
        launch()
        click("社区")
        click("有争议的动态")
        click("质疑")
        waitForText("投诉帖子")
        compose.onAllNodesWithText("请输入投诉原因", substring = true)[0].performTextInput("虚假信息")
        click("提交")
        gone("投诉帖子")
        // The comment's 投诉 is the last match on the page.
        clickExact("投诉")
        waitForText("投诉评论")
        // Submitting without typing stores the default reason, as the assertion below shows.
        click("提交")
        gone("投诉评论")
        store {
            assertEquals(listOf("post" to id, "comment" to commentId), complaints.map { it.kind to it.targetId })
            assertEquals(listOf("虚假信息", "该评论可能包含不当内容"), complaints.map { it.content })
        }
    }

    @Test
    fun requestsUnfreezeOfOwnFrozenPost() {
        signIn()
        val id = post(myToken, "被冻结的动态")
        store { posts[id]!!.frozen = true }
        launch()
        click("社区")
        click("被冻结的动态")
        click("申请解冻")
        // The request is confirmed on screen and stamped in the store through unfreezeRequestAt.
        waitForText("已申请解冻，等待审核")
        assertTrue(store { posts[id]!!.unfreezeRequestAt != null })
    }

    @Test
    fun myCommunityListsLikesAndDeletesOwnPosts() {
        signIn()
        val (_, token) = other()
        post(token, "别人的动态")
        val keep = post(myToken, "我的第一条")
        val drop = post(myToken, "我的第二条")
        launch()
        click("社区")
        clickTop("我的")
        waitForText("我的社区")
        waitForText("我的第一条")
        waitForText("我的第二条")
        assertTrue(compose.onAllNodesWithText("别人的动态").fetchSemanticsNodes().isEmpty())
        // The second like icon belongs to keep; the assertion shows that the newer post, drop, is
        // listed first.
        clickIcon("点赞", 1)
        until("liked") { store { posts[keep]!!.likes == setOf(tokens[myToken]) } }
        // The first delete icon belongs to drop.
        clickIcon("删除", 0)
        click("确认删除这条动态吗？")
        clickExact("删除")
        gone("我的第二条")
        waitForText("我的第一条")
        assertTrue(store { drop !in posts && keep in posts })
    }

    @Test
    fun userPostsFollowAndUnfollow() {
        signIn()
        val (author, token) = other()
        post(token, "作者的动态")
        launch()
        click("社区")
        click(author)
        waitForText("1 条动态")
        clickExact("关注")
        // Tapping 关注 follows the author, and the button becomes 已关注; tapping that opens the
        // unfollow confirmation.
        clickExact("已关注")
        until("followed") { store { follows.values.any { it.followerId == tokens[myToken] && it.followingId == userByName(author)!!.id } } }
        waitForText("确认要取消关注该用户吗？")
        clickExact("确定")
        clickExact("关注")
        // After the unfollow is confirmed, 关注 is tapped again, so the current user has a follow
        // once more.
        until("unfollowed again") { store { follows.values.any { it.followerId == tokens[myToken] } } }
    }

    @Test
    fun votesBetweenTwoOwnOutfits() {
        signIn()
        val a = outfit(myToken, "约会装", clothing(myToken, "连衣裙"))
        val b = outfit(myToken, "运动装", clothing(myToken, "运动鞋"))
        launch()
        click("社区")
        click("穿搭投票")
        waitForText("你更喜欢哪一套？")
        click("投TA一票")
        waitForText("投票成功，感谢参与！")
        store {
            val v = votes.single()
            assertEquals(setOf(a, b), setOf(v.outfit1, v.outfit2))
            // The two outfits may be stored in either order, and the first 投TA一票 votes for
            // outfit1.
            assertEquals(v.outfit1, v.voted)
        }
    }

    @Test
    fun voteResultsSortByOrder() {
        signIn()
        val (_, t1) = other()
        val (_, t2) = other()
        val a = outfit(t1, "甲装", clothing(t1, "上衣"))
        val b = outfit(t1, "乙装", clothing(t1, "裤子"))
        val c = outfit(t1, "丙装", clothing(t1, "裙子"))
        for (t in listOf(t1, t2)) api(t, "POST", "/api/outfits/vote", """{"outfit1_id":$a,"outfit2_id":$b,"voted_outfit_id":$a}""")
        // 甲装 wins 2 of 2 and 丙装 wins 1 of 1, both at 100%. Shares tie, so descending puts 甲装 first
        // and ascending puts 丙装 first.
        api(t2, "POST", "/api/outfits/vote", """{"outfit1_id":$b,"outfit2_id":$c,"voted_outfit_id":$c}""")
        launch()
        click("社区")
        click("投票结果")
        waitForText("甲装：2票（100.0%）")
        waitForText("丙装：1票（100.0%）")
        assertTrue(above("甲装", "丙装"))
        click("降序")
        click("升序")
        until("ascending") { above("丙装", "甲装") }
    }
}

/*
 * Drives the whole app through MainActivity against the in-process backend stub, checking
 * bottom-bar navigation and back behaviour, routes that carry arguments, the upgrade notice, the
 * official-message popup and page-view tracking. Tests seed the stub first, either in its store
 * under the store's lock or over HTTP with postAs. They then call signIn() when they need a
 * session and launch() last; without signIn the app opens on the login page, which the last test
 * fills in by hand. highlightedTab reads which bottom-bar label is drawn bold, and tab clicks the
 * lowest node with a label, so both aim at the bar rather than a same-named heading above it.
 */
package com.raldano.management

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ActivityScenario
import backend.addUser
import backend.sendOfficialMessage
import backend.str
import backend.userByName
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The main shell, its routes and the app-wide effects, from the app's start. */
class ShellTest : AppTest() {
    /**
     * Reads the store under its lock, as every store access here does; the !! fails the test when
     * no user has that name.
     */
    private fun userId(name: String): Int = synchronized(stub.store) { stub.store.userByName(name)!!.id }

    /**
     * Sends an authenticated JSON POST straight to the stub and returns the body text, so another
     * user's content exists before the app starts. The leading slash is trimmed because the path
     * is appended to stub.url as is, e.g. "/api/posts" becomes stub.url + "api/posts".
     */
    private fun postAs(token: String, path: String, json: String): String = OkHttpClient().newCall(
        Request.Builder().url(stub.url + path.trimStart('/')).header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    private fun back(app: ActivityScenario<MainActivity>) {
        // Back is dispatched on the activity's thread, then waitForIdle lets the navigation settle
        // before the next check.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /**
     * Polls for up to 10 s until no node shows exactly [text], and fails the test on timeout.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** The bottom-bar tab drawn in bold (the highlighted one). */
    private fun highlightedTab(): String = listOf("首页", "衣柜", "搭配", "社区", "我的").single { label ->
        val node = compose.onAllNodesWithText(label, useUnmergedTree = true).fetchSemanticsNodes()
            .maxByOrNull { it.boundsInRoot.top } ?: return@single false
        // The lowest copy of the label is taken as the bar's own. A label not on screen counts as
        // not highlighted, and single() fails unless exactly one label is bold.
        val layout = mutableListOf<TextLayoutResult>()
        // Running GetTextLayoutResult fills the list with the node's text layout, whose input
        // style carries the font weight actually drawn.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        layout[0].layoutInput.style.fontWeight == FontWeight.Bold
    }

    /** Taps a bottom-bar tab (the lowest node with exactly [label]). */
    private fun tab(label: String) {
        waitForText(label)
        val nodes = compose.onAllNodesWithText(label)
        val tops = nodes.fetchSemanticsNodes().map { it.boundsInRoot.top }
        // The node with the greatest top is the lowest on screen, i.e. the bar's tab rather than a
        // heading with the same text.
        nodes[tops.indexOf(tops.max())].performClick()
    }

    @Test
    fun routesWithArgumentsOpenTheirScreens() {
        // addUser returns that user's token, which postAs uses to publish the post as poster1.
        val other = stub.addUser("poster1", "secret1")
        postAs(other, "/api/posts", """{"content":"路由测试动态","privacy":"public"}""")
        signIn()
        launch()
        tab("社区")
        click("路由测试动态")
        // post_detail/{post_id} loads the post by its id, without the bottom bar
        waitForText("poster1")
        // The bar's 衣柜 label vanishing shows that the detail page hides the bottom bar.
        gone("衣柜")
        waitForText("路由测试动态")
    }

    @Test
    fun bottomBarSwitchesTabsHighlightsAndGoesBack() {
        signIn()
        val app = launch()
        waitForText("首页")
        assertEquals("首页", highlightedTab())
        tab("衣柜")
        compose.waitUntil { highlightedTab() == "衣柜" }
        tab("搭配")
        compose.waitUntil { highlightedTab() == "搭配" }
        // Each tab switch pushed an entry, so back walks the tabs in reverse: 搭配, then 衣柜, then
        // 首页.
        back(app)
        compose.waitUntil { highlightedTab() == "衣柜" }
        back(app)
        compose.waitUntil { highlightedTab() == "首页" }
    }

    @Test
    fun outfitsTabFromSmartOutfitGoesBackInsteadOfStacking() {
        signIn()
        val app = launch()
        tab("搭配")
        click("智能穿搭")
        waitForText("生成10套搭配")
        // smart_outfit keeps the outfits tab highlighted; tapping it pops back to my outfits
        assertEquals("搭配", highlightedTab())
        tab("搭配")
        gone("生成10套搭配")
        waitForText("智能穿搭")
        // The tab tap popped smart_outfit instead of adding an entry, so one back from my outfits
        // returns straight to home.
        back(app)
        compose.waitUntil { highlightedTab() == "首页" }
    }

    @Test
    fun communitySubPagesKeepTheBarAndItsTabPopsBackToTheFeed() {
        signIn()
        launch()
        tab("社区")
        click("投票结果")
        waitForText("暂无投票结果")
        assertEquals("社区", highlightedTab())
        tab("社区")
        gone("暂无投票结果")
        waitForText("穿搭投票")
        assertEquals("社区", highlightedTab())
    }

    @Test
    fun uploadMenuOpensBatchUploadOrOneItem() {
        signIn()
        val app = launch()
        waitForText("首页")
        compose.onAllNodesWithContentDescription("上传")[0].performClick()
        waitForText("选择上传方式")
        click("批量上传")
        gone("选择上传方式")
        waitForText("批量上传")
        gone("首页")
        back(app)
        compose.onAllNodesWithContentDescription("上传")[0].performClick()
        click("添加单件衣物")
        gone("选择上传方式")
        waitForText("添加衣物")
        gone("首页")
    }

    @Test
    fun upgradeRequiredShowsTheUpgradeNotice() {
        signIn()
        // One above the app's own build makes the stub demand an upgrade at start; the finally
        // puts it back to 0 even when an assertion fails.
        stub.requiredBuild = BuildConfig.VERSION_CODE + 1
        try {
            launch()
            waitForText("当前版本过低")
            // Matching the text together with a click action picks the dismiss button itself.
            compose.onAllNodes(hasText("暂不") and hasClickAction())[0].performClick()
            gone("当前版本过低")
        } finally {
            stub.requiredBuild = 0
        }
    }

    @Test
    fun officialPopupShowsNewestUnreadOnceAndConfirmMarksItRead() {
        val uid = userId(signIn())
        stub.sendOfficialMessage("旧公告", "较早的内容", uid)
        val newest = stub.sendOfficialMessage("新版上线", "欢迎体验新版", uid)
        launch()
        waitForText("欢迎体验新版")
        // Only the newest unread message is shown; the older one never appears.
        assertTrue(compose.onAllNodesWithText("较早的内容").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(10_000) {
            // single() fails unless the message reached this user exactly once; the wait ends when
            // the confirm tap has marked it read in the store.
            synchronized(stub.store) { stub.store.userMessages.values.single { it.userId == uid && it.messageId == newest }.isRead }
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun routeChangesAreTrackedOnceSignedInOnThePage() {
        stub.addUser("tracked1", "secret1")
        val uid = userId("tracked1")
        // Captcha ids that exist before launch are remembered, so the one made by the login page
        // can be told apart.
        val before = synchronized(stub.store) { stub.store.captchas.keys.toSet() }
        launch()
        waitForText("账号登录")
        compose.onNodeWithText("用户名").performTextInput("tracked1")
        compose.onNodeWithText("密码").performTextInput("secret1")
        compose.waitUntil(10_000) { synchronized(stub.store) { (stub.store.captchas.keys - before).size == 1 } }
        val captcha = synchronized(stub.store) { (stub.store.captchas.keys - before).single() }
        // captchaCode gives the answer for that captcha, which is typed in as a user would.
        compose.onNodeWithText("验证码").performTextInput(stub.captchaCode(captcha)!!)
        // The toggle next to the agreement text has to be checked before logging in.
        compose.onNode(isToggleable() and hasAnySibling(hasText("我已阅读并同意", substring = true))).performClick()
        idle(3)
        compose.onNodeWithText("登录").performClick()
        waitForText("首页")
        tab("衣柜")
        // Lists this user's events as "event path", with the path taken from properties when
        // present, e.g. "bi.page android:home"; otherwise just the event name, e.g.
        // "bi.view.wardrobe".
        fun events() = synchronized(stub.store) {
            stub.store.events.filter { it.get("user_id").asInt == uid }.map { e ->
                e.str("event") + (e.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject?.str("path")?.let { " $it" } ?: "")
            }
        }
        compose.waitUntil(10_000) { "bi.view.wardrobe" in events() }
        // Exactly one home page view and one wardrobe view are recorded, in that order, and
        // nothing from the login page.
        assertEquals(listOf("bi.page android:home", "bi.view.wardrobe"), events())
        assertFalse(events().any { "login" in it })
    }
}

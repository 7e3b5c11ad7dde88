/*
 * Drives the profile tab end to end through the Compose test rule. Each test seeds the stub
 * backend, then checks both what the screen shows and what the stub's store holds afterwards.
 * openProfile signs in a fresh user and runs its setup lambda with that user's id before the
 * activity starts, so seeded clothing and messages are in place for the first load. Every read or
 * write of stub.store here is made under synchronized(stub.store). Permission answers and activity
 * results are fed back to the running activity through Robolectric shadows.
 */
package com.raldano.management

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.newClothing
import backend.obj
import backend.sendOfficialMessage
import backend.str
import backend.userByName
import com.raldano.management.ui.screens.profile.readSavedResult
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The 「我的」 tab, its tests and the messages, from the app's start. */
class ProfileTest : AppTest() {
    /**
     * Finds the id of the user whose name signIn returned; the !! fails the test at once if the
     * stub holds no such user.
     */
    private fun uid(name: String): Int = synchronized(stub.store) { stub.store.userByName(name)!!.id }

    /**
     * Seeds one item directly in the store with its category built from the style (简约 gives 简约衬衫)
     * and the style as its style_tags, so the wardrobe-based profile has a known style to count.
     */
    private fun addClothing(userId: Int, style: String) = synchronized(stub.store) {
        stub.store.newClothing(userId, obj("category" to "${style}衬衫", "clothing_type" to "上衣", "style_tags" to style, "images" to "/uploads/p.png"))
    }

    /** Taps the first node showing [text], scrolled into view first where it sits in a scrolling column. */
    private fun tap(text: String, exact: Boolean = false) {
        // Waits up to 15 seconds for a match; without exact, matching is by substring, so
        // tap("编辑") alone could hit 编辑资料, which is why exact = true is passed for the bare 编辑 and
        // 保存 buttons.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodesWithText(text, substring = !exact)[0]
        // performScrollTo throws AssertionError for a node outside any scrollable container; the
        // error is swallowed so the click still goes ahead.
        try { node.performScrollTo() } catch (_: AssertionError) { }
        node.performClick()
    }

    /**
     * Matching here is exact (substring defaults to false), so gone("1") waits only for a node
     * whose whole text is 1, not for any text containing that digit.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Starts the app signed in as a new user (set up by [before]) and opens the profile tab. */
    private fun openProfile(before: (Int) -> Unit = {}): Pair<String, ActivityScenario<MainActivity>> {
        val name = signIn()
        // The hook runs after sign-in but before launch, so anything it seeds is in the store when
        // the screens first load.
        before(uid(name))
        val app = launch()
        waitForText("首页")
        // [0] takes the first 我的 node; waiting for 基本信息 confirms the profile tab is showing before
        // the test goes on.
        compose.onAllNodesWithText("我的")[0].performClick()
        waitForText("基本信息")
        return name to app
    }

    private fun pngFile(name: String): File = File(context.cacheDir, name).apply {
        writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    }

    @Test
    fun showsTheProfileComputedFromTheWardrobe() {
        // Two items of one style: the header must count 2 and the portrait section must appear.
        val (name, _) = openProfile { addClothing(it, "简约"); addClothing(it, "简约") }
        waitForText(name)
        waitForText("衣橱共 2 件衣物")
        waitForText("我的画像")
    }

    @Test
    fun refreshAsksConsentThenRebuildsTheProfile() {
        val (name, _) = openProfile()
        waitForText("我的画像")
        // Clothing added after the screen loaded shows only once 刷新 rebuilds the profile, and that
        // needs the consent dialog accepted first; a count of 1 proves the rebuild read the new
        // item.
        addClothing(uid(name), "复古")
        click("刷新")
        click("同意并使用")
        waitForText("衣橱共 1 件衣物")
    }

    @Test
    fun editsBodyMetrics() {
        val (name, _) = openProfile()
        tap("编辑", exact = true)
        compose.onNodeWithText("身高 (cm)").performTextInput("172")
        // abc does not parse as a number; the save must still go through, with this field stored
        // as absent or JSON null.
        compose.onNodeWithText("臂围 (cm)").performTextInput("abc")
        tap("保存", exact = true)
        // Waits on the store, not the screen, until the profile body carries height, so the
        // assertions below read saved state.
        compose.waitUntil(10_000) { synchronized(stub.store) { stub.store.profiles.values.any { it.userId == uid(name) && it.body.has("height") } } }
        waitForText("172")
        synchronized(stub.store) {
            val body = stub.store.profiles.values.single { it.userId == uid(name) }.body
            assertEquals(172.0, body.get("height").asDouble, 0.0)
            // an unparsable value is sent as null
            assertTrue(body.get("arm_circumference") == null || body.get("arm_circumference").isJsonNull)
        }
    }

    @Test
    fun refusedBodyMetricShowsTheError() {
        openProfile()
        tap("编辑", exact = true)
        // A height of 0 is refused, and the screen must report 保存失败 rather than keep the value
        // silently.
        compose.onNodeWithText("身高 (cm)").performTextInput("0")
        tap("保存", exact = true)
        waitForText("保存失败")
    }

    @Test
    fun editsNicknameAndSignature() {
        val (name, _) = openProfile()
        click("编辑资料")
        compose.onNodeWithText("昵称").performTextInput("小衣")
        compose.onNodeWithText("个性签名").performTextInput("爱穿搭")
        tap("保存", exact = true)
        // The edit form closing, shown by its 个性签名 label disappearing, is awaited before the new
        // signature is looked for on the profile and in the store.
        gone("个性签名")
        waitForText("爱穿搭")
        synchronized(stub.store) {
            val u = stub.store.users[uid(name)]!!
            assertEquals("小衣", u.nickname)
            assertEquals("爱穿搭", u.signature)
        }
    }

    private fun openAvatarMenu() {
        // The avatar is found as the clickable sibling of the 编辑资料 button that is not that button
        // itself; the menu is open once 更换头像 shows.
        compose.onNode(hasClickAction() and !hasText("编辑资料") and hasAnySibling(hasText("编辑资料"))).performClick()
        waitForText("更换头像")
    }

    @Test
    fun changesTheAvatarFromTheGallery() {
        val (name, app) = openProfile()
        waitForText("编辑资料")
        // With READ_MEDIA_IMAGES granted first, 从相册选择 must start an ACTION_GET_CONTENT activity,
        // as asserted below.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openAvatarMenu()
        click("从相册选择")
        compose.waitForIdle()
        app.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            // Answers the picker with RESULT_OK and a Uri to the PNG; the test then waits until
            // the user's avatar is set in the store.
            shadowOf(it).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pngFile("pick.png"))))
        }
        compose.waitUntil(10_000) { synchronized(stub.store) { stub.store.users[uid(name)]!!.avatar != null } }
    }

    @Test
    fun cameraAsksPermissionShowsADenialThenOpensTheCamera() {
        val (_, app) = openProfile()
        waitForText("编辑资料")
        openAvatarMenu()
        click("拍照")
        compose.waitForIdle()
        // The permission request is answered: denied first
        app.onActivity {
            val req = shadowOf(it).lastRequestedPermission
            assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0])
            // -1 is PackageManager.PERMISSION_DENIED, so the screen must show 需要相机权限 rather than
            // open the camera.
            it.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(-1))
        }
        waitForText("需要相机权限")
        // After CAMERA is granted, a second 拍照 must start ACTION_IMAGE_CAPTURE whose EXTRA_OUTPUT
        // Uri uses the app's own authority, package name plus .fileprovider.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        openAvatarMenu()
        click("拍照")
        compose.waitForIdle()
        app.onActivity {
            val started = shadowOf(it).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
            val out = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("${context.packageName}.fileprovider", out.authority)
        }
    }

    @Test
    fun aestheticTestPicksInterpretsAndSavesTheResult() {
        // Two items in different styles make a single pair, so one 选这件 completes the test.
        val (name, _) = openProfile { addClothing(it, "简约"); addClothing(it, "复古") }
        tap("开始审美偏好测试")
        click("选这件")
        // one round (two items): the pick ends the test and the interpretation is shown
        waitForText("你最常选")
        // Whichever item was picked, preferred_styles in the stored stats must be one of the two
        // seeded styles, and the saved result later shows it quoted in 「」.
        val preferred = synchronized(stub.store) { stub.store.profiles.values.single { it.userId == uid(name) }.stats.str("preferred_styles") }
        assertTrue(preferred == "简约" || preferred == "复古")
        compose.onAllNodesWithText("完成")[0].performClick()
        gone("你最常选")
        tap("查看已保存结果")
        waitForText("「$preferred」")
    }

    @Test
    fun aestheticTestWithoutSavedResultOrClothingShowsWhy() {
        openProfile()
        // With no saved result and an empty wardrobe, both entry points must explain why instead
        // of running a test.
        tap("查看已保存结果")
        waitForText("暂无保存的测试结果")
        compose.onAllNodesWithContentDescription("关闭")[0].performClick()
        tap("开始审美偏好测试")
        waitForText("没有更多可比较的衣物")
    }

    @Test
    fun styleQuizRunsToACodeThatIsSaved() {
        openProfile()
        tap("开始测试")
        waitForText("你的性别是？")
        // The first 选左 answers the gender question; the left choice must come out as female in the
        // saved result.
        compose.onAllNodesWithText("选左")[0].performClick()
        // eight questions, always the left picture
        waitForText("STEP 2 /")
        // Loops 12 times but taps only while readSavedResult has no code yet, so passes left over
        // after the last question do nothing and no tap lands on the result screen.
        repeat(12) {
            if (readSavedResult(context).first == null) compose.onAllNodesWithText("选左")[0].performClick()
            compose.waitForIdle()
        }
        // The saved pair is (code, gender): the code must be exactly 4 characters and be shown on
        // screen.
        val (code, gender) = readSavedResult(context)
        assertEquals("female", gender)
        assertEquals(4, code!!.length)
        waitForText(code)
    }

    @Test
    fun unreadCountShowsAndMessagesOpen() {
        // Two official messages sent before launch must show as an unread count of 2 on the
        // profile tab.
        openProfile { stub.sendOfficialMessage("欢迎", "欢迎使用", it); stub.sendOfficialMessage("活动通知", "周末活动", it) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2").fetchSemanticsNodes().isNotEmpty() }
        click("消息")
        waitForText("活动通知")
        waitForText("欢迎使用")
    }

    @Test
    fun openingAMessageMarksItReadAndClearsTheBadge() {
        val (name, _) = openProfile { stub.sendOfficialMessage("维护公告", "今晚维护", it) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }
        click("消息")
        click("维护公告")
        // Opening the message must mark it read in the store; back on the profile, gone("1") then
        // waits for the badge to clear.
        compose.waitUntil(10_000) { synchronized(stub.store) { stub.store.userMessages.values.single { it.userId == uid(name) }.isRead } }
        click("关闭")
        compose.onAllNodesWithContentDescription("返回")[0].performClick()
        waitForText("基本信息")
        gone("1")
    }
}

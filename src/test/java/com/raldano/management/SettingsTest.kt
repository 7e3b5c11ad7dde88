/*
 * Drives the settings page end to end through the Compose test rule. Each test signs in a fresh
 * user, opens 我的 and then 设置, and checks the outcome in the stub backend's store, in local
 * preferences, or in activities the app starts. openSettings records the user's id in userId, and
 * the user property then reads that record from the store under its lock. Dialogs are worked with
 * row to reach a list entry, type to fill a labelled field and confirm to press a button by text.
 * Captcha codes are found by diffing the store's captcha keys before and after a dialog opens.
 */
package com.raldano.management

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.addUser
import backend.userByName
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.data.local.TokenManager
import com.raldano.management.util.HomeExperiencePrefs
import com.raldano.management.util.THEME_FOREST
import com.raldano.management.util.ThemeManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The settings page opened from 「我的」, from the app's start. */
class SettingsTest : AppTest() {
    /**
     * Set by openSettings; reading user before that calls getValue with 0, which throws unless the
     * store holds such a key.
     */
    private var userId = 0
    /**
     * A getter, not a stored value: each read fetches the record again, which the waitUntil loops
     * below rely on to see changes.
     */
    private val user get() = synchronized(stub.store) { stub.store.users.getValue(userId) }

    private fun openSettings(): ActivityScenario<MainActivity> {
        val name = signIn()
        userId = synchronized(stub.store) { stub.store.userByName(name)!!.id }
        val app = launch()
        waitForText("首页")
        compose.onAllNodesWithText("我的")[0].performClick()
        click("设置")
        waitForText("主题色系")
        return app
    }

    /** Taps the first node showing [text], scrolled into view first where it sits in a scrolling column. */
    private fun tap(text: String, exact: Boolean = false) {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = !exact).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodesWithText(text, substring = !exact)[0]
        // performScrollTo throws AssertionError for a node outside any scrollable container; the
        // click still goes ahead.
        try { node.performScrollTo() } catch (_: AssertionError) { }
        node.performClick()
    }

    /** Scrolls the settings list to [text] and taps it. */
    private fun row(text: String) {
        // Scrolls the first scrollable container until a node with the text is composed, then
        // clicks the first node that has both the text and a click action, skipping plain labels
        // with the same words.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performClick()
    }

    private fun type(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    /**
     * Requires a click action, so a dialog title sharing the button's words is not pressed; [0]
     * takes the first of several matches.
     */
    private fun confirm(text: String = "确定") = compose.onAllNodes(hasText(text) and hasClickAction()).let { it[0].performClick() }

    private fun onLoginPage() {
        waitForText("账号登录")
        // The stored token being gone shows the session was cleared, not just that the login
        // screen was navigated to.
        assertNull(TokenManager(context).getToken())
    }

    /**
     * Copies the store's current captcha keys, so later additions do not change the snapshot.
     */
    private fun liveCaptchas(): Set<String> = synchronized(stub.store) { stub.store.captchas.keys.toSet() }

    private fun newCaptchaCode(before: Set<String>): String {
        // Waits until a captcha key appears that was not in before, then asks the stub for its
        // code; last() takes the final new key in the set's iteration order if several were
        // issued.
        compose.waitUntil(10_000) { (liveCaptchas() - before).isNotEmpty() }
        return stub.captchaCode((liveCaptchas() - before).last())!!
    }

    @Test
    fun themeChoiceIsSavedAndShown() {
        openSettings()
        tap("选择主题色系")
        tap("森林绿")
        // The choice must reach ThemeManager right after the tap, and the label must then show it.
        assertEquals(THEME_FOREST, ThemeManager(context).currentTheme)
        waitForText("森林绿")
    }

    @Test
    fun languageAndThemeApplyAppWideAndStay() {
        val app = openSettings()
        tap("选择主题色系")
        tap("森林绿")
        // Choosing English must retitle the page Settings; pressing back then shows the main shell
        // has switched language too.
        row("English")
        waitForText("Settings")
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // the main shell (bottom bar, profile) is now English
        waitForText("Profile")
        waitForText("Basic")
        // Closing and relaunching checks that both the English labels and the forest theme outlive
        // the activity.
        app.close()
        launch()
        waitForText("Profile")
        assertEquals(THEME_FOREST, ThemeManager(context).currentTheme)
    }

    /** The home-experience switches: 0 weather, 1 daily outfit, 2 reference catalogue. */
    private fun switch(i: Int) = compose.onAllNodes(isToggleable() and hasAnySibling(hasText("首页天气")))[i]

    @Test
    fun homeWeatherSwitchAsksConsentAndCatalogSwitchSaves() {
        openSettings()
        switch(0).performClick()
        // Turning weather on takes effect only after the consent dialog is accepted.
        click("同意并使用")
        compose.waitUntil { HomeExperiencePrefs.isHomeWeatherEnabled(context) }
        // Including the reference catalogue starts on, so the tap on switch 2 must turn it off.
        assertTrue(HomeExperiencePrefs.isDailyOutfitIncludeReferenceCatalog(context))
        switch(2).performClick()
        compose.waitUntil { !HomeExperiencePrefs.isDailyOutfitIncludeReferenceCatalog(context) }
        // turning weather off needs no consent
        switch(0).performClick()
        compose.waitUntil { !HomeExperiencePrefs.isHomeWeatherEnabled(context) }
    }

    @Test
    fun promptSettingsSwitchAndResetAllConsents() {
        openSettings()
        row("提示设置")
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("内容审核提示"))
        // the switch of that row: the first one below its title
        val top = compose.onNodeWithText("内容审核提示").fetchSemanticsNode().boundsInRoot.top
        val switches = compose.onAllNodes(isToggleable())
        switches[switches.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top > top }].performClick()
        // Turning that switch off stops the content-moderation consent prompt; 重置所有提示 must then
        // bring it back.
        compose.waitUntil { !AIConsentManager(context).shouldShowConsent(AIConsentType.CONTENT_MODERATION) }
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("重置所有提示"))
        compose.onAllNodes(hasText("重置所有提示") and hasClickAction())[0].performClick()
        confirm("确认")
        waitForText("重置成功")
        assertTrue(AIConsentManager(context).shouldShowConsent(AIConsentType.CONTENT_MODERATION))
    }

    @Test
    fun changesTheUsernameAndRejectsATakenOne() {
        // The nanoTime suffix keeps the name from colliding with users made by earlier runs in the
        // same store.
        val taken = "taken" + System.nanoTime() % 1_000_000
        stub.addUser(taken, "secret1")
        openSettings()
        row("修改用户名")
        type("用户名", taken)
        // The first confirm is refused with 用户名已存在; the dialog stays open with the taken name in
        // the field, so appending 2 gives a free name.
        confirm()
        waitForText("用户名已存在")
        compose.onNodeWithText(taken).performTextInput("2")
        confirm()
        compose.waitUntil(10_000) { user.username == taken + "2" }
    }

    @Test
    fun changesThePassword() {
        openSettings()
        row("修改密码")
        type("旧密码", "secret1")
        type("新密码（至少6位）", "newpass1")
        type("确认新密码", "newpass1")
        confirm()
        // The store keeps the password as entered, so the plain value is compared.
        compose.waitUntil(10_000) { user.password == "newpass1" }
    }

    @Test
    fun passwordMismatchShortOrWrongOldIsRefused() {
        openSettings()
        row("修改密码")
        type("旧密码", "wrong11")
        type("新密码（至少6位）", "abc")
        type("确认新密码", "ab")
        // the two new passwords differ: confirm is off
        compose.onAllNodes(hasText("确定") and hasClickAction())[0].assertIsNotEnabled()
        // Appending c makes both new fields abc: confirm is enabled again, but three characters
        // fail the six-character minimum.
        type("确认新密码", "c")
        confirm()
        waitForText("新密码至少6位")
        // Appending def makes both abcdef, six characters, so the only remaining fault is the
        // wrong old password, and the stored one stays secret1.
        type("新密码（至少6位）", "def")
        type("确认新密码", "def")
        confirm()
        waitForText("原密码错误")
        assertEquals("secret1", user.password)
    }

    @Test
    fun bindsAPhoneWithCaptchaAndSmsCode() {
        // Taken before the dialog opens, so the captcha it issues is the only new key.
        val before = liveCaptchas()
        openSettings()
        row("绑定手机号")
        val captcha = newCaptchaCode(before)
        // Ten digits: sending is refused with 请输入11位手机号, and the field is cleared before the
        // 11-digit number is typed.
        type("手机号", "1380000123")
        type("验证码", captcha)
        click("发送短信验证码")
        waitForText("请输入11位手机号")
        compose.onNodeWithText("手机号").performTextClearance()
        type("手机号", "13800001234")
        click("发送短信验证码")
        // The code field (labelled exactly so, unlike the button) shows once the code is sent.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("短信验证码").fetchSemanticsNodes().isNotEmpty() }
        // The stub holds the last SMS code per phone number and purpose, here bind.
        type("短信验证码", stub.lastSmsCode("13800001234", "bind")!!)
        confirm()
        compose.waitUntil(10_000) { user.phone == "13800001234" }
    }

    @Test
    fun freezingLogsOut() {
        openSettings()
        row("冻结账号")
        // Freezing must end the session: the login page with no token, and the user marked frozen
        // in the store.
        confirm("确认冻结")
        onLoginPage()
        assertTrue(user.frozen)
    }

    @Test
    fun unfreezeRequestLiftsTheFreeze() {
        openSettings()
        // user returns the store's own record, so setting frozen here changes the stub's state,
        // which the request must then undo.
        synchronized(stub.store) { user.frozen = true }
        row("申请解冻（管理员）")
        confirm("确认申请")
        compose.waitUntil(10_000) { !user.frozen }
    }

    @Test
    fun clearsTheCache() {
        // 300000 bytes in a nested cache folder: after cleaning, the size must read 0.0 MB and the
        // file must be gone, so cleaning reaches subdirectories.
        val junk = File(context.cacheDir, "junk/big.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(300_000)) }
        openSettings()
        row("清理缓存")
        confirm("清理")
        waitForText("0.0 MB")
        assertFalse(junk.exists())
    }

    @Test
    fun opensPrivacyPolicyManualAndSupport() {
        val app = openSettings()
        row("隐私政策")
        // The open dialog's title adds a second 隐私政策 node; closing it brings the count back to the
        // list row alone.
        compose.waitUntil { compose.onAllNodesWithText("隐私政策").fetchSemanticsNodes().size > 1 }
        compose.onNode(hasAnyAncestor(isDialog()) and hasText("关闭") and hasClickAction()).performClick()
        compose.waitUntil { compose.onAllNodesWithText("隐私政策").fetchSemanticsNodes().size == 1 }
        row("用户手册")
        confirm("打开")
        row("技术支持")
        app.onActivity {
            // Drains every started activity until nextStartedActivity returns null; each wraps the
            // real intent in EXTRA_INTENT, and the last path segments of their data must be
            // exactly manual and support.
            val opened = generateSequence { shadowOf(it).nextStartedActivity }.toList()
                .map { i -> i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString() }
            assertEquals(setOf("manual", "support"), opened.map { u -> u.substringAfterLast('/') }.toSet())
        }
    }

    @Test
    fun sendsFeedbackAndRejectsEmpty() {
        openSettings()
        row("意见反馈")
        // Submitting with nothing typed must be refused with a message.
        compose.onNode(hasText("提交") and hasClickAction()).performClick()
        waitForText("反馈内容不能为空")
        // Types into the only text field inside the dialog, with spaces at both ends; the store
        // must hold the text trimmed.
        compose.onNode(hasAnyAncestor(isDialog()) and hasSetTextAction()).performTextInput("  希望增加深色模式  ")
        compose.onNode(hasText("提交") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { synchronized(stub.store) { stub.store.feedback.any { it.get("content").asString == "希望增加深色模式" } } }
    }

    @Test
    fun logsOut() {
        openSettings()
        row("退出登录")
        onLoginPage()
    }

    @Test
    fun deletesTheAccountWithPasswordAndCaptcha() {
        val before = liveCaptchas()
        openSettings()
        row("注销账号")
        type("密码", "wrong11")
        type("验证码", newCaptchaCode(before))
        confirm()
        waitForText("密码错误")
        assertFalse(user.deleted)
        // a new captcha (the used one is spent), then the right password
        val spent = liveCaptchas()
        // The captcha refresh control is taken as the dialog's clickable node that is neither a
        // text field nor 确定 or 取消.
        compose.onNode(hasAnyAncestor(isDialog()) and hasClickAction() and !hasSetTextAction() and !hasText("确定") and !hasText("取消")).performClick()
        val code = newCaptchaCode(spent)
        // Fields are cleared before typing, since performTextInput adds to what a field already
        // holds.
        compose.onNodeWithText("密码").performTextClearance()
        type("密码", "secret1")
        compose.onNodeWithText("验证码").performTextClearance()
        type("验证码", code)
        confirm()
        onLoginPage()
        // Deletion sets the user's deleted flag; the record stays in the store, since user can
        // still fetch it.
        assertTrue(user.deleted)
    }
}

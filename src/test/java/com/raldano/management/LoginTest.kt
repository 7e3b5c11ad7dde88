/*
 * Exercises login and registration from a cold launch. It covers password and phone login, a
 * remembered password across logout, the policy checkbox gating the login button, and phone
 * registration. A captcha code is found by diffing the keys of stub.store.captchas before and
 * after the page fetches one, then passing the new key to stub.captchaCode. SMS codes come from
 * stub.lastSmsCode for a phone and purpose. signedInAs proves success by mapping the saved token
 * back to a user in the store. The h1200dp qualifier gives a tall screen.
 */
package com.raldano.management

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.addUser
import backend.userByPhone
import com.raldano.management.data.local.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config

/** The login and register pages from the app's start against the stand-in. */
@Config(qualifiers = "h1200dp")
class LoginTest : AppTest() {
    /**
     * Copies the keys while holding the store lock, so the later set difference works on a stable
     * snapshot.
     */
    private fun liveCaptchas(): Set<String> = synchronized(stub.store) { stub.store.captchas.keys.toSet() }

    /** The code of the one captcha made since [before] (the one the page shows). */
    private fun newCaptchaCode(before: Set<String>): String {
        // Exactly one new key is required; if the page fetched two captchas, the wait times out
        // instead of guessing which one is shown.
        compose.waitUntil(10_000) { (liveCaptchas() - before).size == 1 }
        return stub.captchaCode((liveCaptchas() - before).single())!!
    }

    /**
     * onNodeWithText matches the whole text and fails when several nodes match.
     */
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performTextInput(text)

    /**
     * Toggles the checkbox beside the agreement text; a second call unticks it again, which
     * loginNeedsThePoliciesAccepted relies on.
     */
    private fun consent() = compose.onNode(isToggleable() and hasAnySibling(hasText("我已阅读并同意", substring = true))).performClick()

    private fun signedInAs(username: String) {
        waitForText("首页")
        // Maps the saved token to a user id through stub.store.tokens; a missing token gives a
        // null id, and the username check then fails.
        val uid = synchronized(stub.store) { stub.store.tokens[TokenManager(context).getToken()] }
        assertEquals(username, synchronized(stub.store) { stub.store.users[uid]?.username })
    }

    /**
     * Takes the snapshot before launch, so the first newCaptchaCode call finds the captcha the
     * login page requests.
     */
    private fun loginPage(): Set<String> {
        val before = liveCaptchas()
        launch()
        waitForText("账号登录")
        return before
    }

    @Test
    fun logsInWithUsernamePasswordAndCaptcha() {
        stub.addUser("alice1", "secret1")
        val before = loginPage()
        type("用户名", "alice1")
        type("密码", "secret1")
        type("验证码", newCaptchaCode(before))
        consent()
        idle(3)
        compose.onNodeWithText("登录").performClick()
        signedInAs("alice1")
    }

    @Test
    fun wrongCaptchaShowsErrorAndTheRefreshedCaptchaLogsIn() {
        stub.addUser("bob1", "secret1")
        val before = loginPage()
        type("用户名", "bob1")
        type("密码", "secret1")
        val first = newCaptchaCode(before)
        // Each character becomes Z, or Y where it already was Z, so the typed code differs from
        // the real one in every position; for example "AZ3" becomes "ZYZ".
        type("验证码", first.map { if (it == 'Z') 'Y' else 'Z' }.joinToString(""))
        consent()
        idle(3)
        // Taken just before the failed login, so the captcha fetched after the error is the only
        // new key.
        val beforeFailure = liveCaptchas()
        compose.onNodeWithText("登录").performClick()
        waitForText("图形验证码错误")
        click("确定")
        // The page now shows a fresh captcha: its code logs in.
        type("验证码", newCaptchaCode(beforeFailure))
        compose.onNodeWithText("登录").performClick()
        signedInAs("bob1")
    }

    @Test
    fun logsInByPhoneWithSmsCode() {
        stub.addUser("carol1", "secret1", phone = "13800000001")
        loginPage()
        // The snapshot is retaken after the page is up, so the expected captcha is one made after
        // 手机登录 is chosen.
        val before = liveCaptchas()
        click("手机登录")
        type("手机号", "13800000001")
        type("图形验证码", newCaptchaCode(before))
        idle(3)
        compose.onNodeWithText("获取验证码").performClick()
        // The code is read only after the store holds one for this phone with purpose "login".
        compose.waitUntil(10_000) { stub.lastSmsCode("13800000001", "login") != null }
        type("短信验证码", stub.lastSmsCode("13800000001", "login")!!)
        consent()
        compose.onNodeWithText("登录").performClick()
        signedInAs("carol1")
    }

    @Test
    fun rememberedPasswordSurvivesLogoutAndFillsTheForm() {
        stub.addUser("dave1", "secret1")
        val before = loginPage()
        type("用户名", "dave1")
        type("密码", "secret1")
        type("验证码", newCaptchaCode(before))
        // Ticked before the first login so that the password gets stored.
        click("记住密码")
        consent()
        idle(3)
        compose.onNodeWithText("登录").performClick()
        signedInAs("dave1")
        compose.onAllNodesWithText("我的")[0].performClick()
        click("设置")
        // Taken before logout, since the login page that comes back is expected to fetch a new
        // captcha.
        val beforeLogout = liveCaptchas()
        // Scrolls the first scrollable container until the logout entry is composed, then clicks
        // the first clickable node with that text.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText("退出登录"))
        compose.onAllNodes(hasText("退出登录") and hasClickAction())[0].performClick()
        // The login page comes back filled in; unticking 记住密码 drops the stored password at this login.
        waitForText("dave1")
        // Only the captcha is typed here, so the username and password must come from the stored
        // values.
        type("验证码", newCaptchaCode(beforeLogout))
        click("记住密码")
        consent()
        idle(3)
        compose.onNodeWithText("登录").performClick()
        signedInAs("dave1")
        // The second login ran with the box unticked, so no saved password may remain.
        assertNull(TokenManager(context).getSavedPassword())
    }

    @Test
    fun loginNeedsThePoliciesAccepted() {
        loginPage()
        idle(3)
        // Nothing has been typed, yet the button is disabled only because the box is unticked.
        compose.onNodeWithText("登录").assertIsNotEnabled()
        consent()
        compose.onNodeWithText("登录").assertIsEnabled()
        // Unticking withdraws both acceptances again.
        consent()
        compose.onNodeWithText("登录").assertIsNotEnabled()
    }

    @Test
    fun registersByPhoneAfterMatchingPasswords() {
        loginPage()
        val before = liveCaptchas()
        click("立即注册")
        waitForText("创建账号")
        type("手机号 *", "13900000002")
        type("图形验证码 *", newCaptchaCode(before))
        idle(3)
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitUntil(10_000) { stub.lastSmsCode("13900000002", "register") != null }
        type("短信验证码 *", stub.lastSmsCode("13900000002", "register")!!)
        type("用户名 *", "erin1")
        type("密码 *", "secret1")
        // A mismatching confirmation is entered first to get the mismatch dialog.
        type("确认密码 *", "secret2")
        compose.onNodeWithText("注册").performClick()
        waitForText("两次输入的密码不一致")
        click("确定")
        compose.onNodeWithText("确认密码 *").performTextClearance()
        type("确认密码 *", "secret1")
        compose.onNodeWithText("注册").performClick()
        // The policies are still unticked, so the enabled button leads to a prompt rather than a
        // registration.
        waitForText("请先勾选并同意")
        click("确定")
        consent()
        compose.onNodeWithText("注册").performClick()
        signedInAs("erin1")
        // The new account must be found in the store by the phone number used.
        assertNotNull(synchronized(stub.store) { stub.store.userByPhone("13900000002") })
    }
}

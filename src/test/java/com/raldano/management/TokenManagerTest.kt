/*
 * Checks three things: TokenManager keeps the token and remembered credentials for new instances
 * on the same context; clearAll drops the token but keeps the remembered password; and saving with
 * remember = false clears a password saved earlier.
 */
package com.raldano.management

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.raldano.management.data.local.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 登录令牌与记住的凭据跨实例保存，退出登录清除令牌、保留记住的凭据 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenManagerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun sessionSurvivesRestartAndLogoutKeepsRememberedCredentials() {
        TokenManager(context).apply {
            saveToken("tok-1")
            saveCredentials("alice", "secret", remember = true)
        }
        // A second instance can only see what the first one persisted.
        val restarted = TokenManager(context)
        assertTrue(restarted.isLoggedIn())
        assertEquals("tok-1", restarted.getToken())
        assertTrue(restarted.shouldRememberPassword())
        assertEquals("alice", restarted.getSavedUsername())
        assertEquals("secret", restarted.getSavedPassword())

        // After clearAll, each check uses yet another new instance, so it sees the stored state.
        restarted.clearAll()
        assertFalse(TokenManager(context).isLoggedIn())
        assertNull(TokenManager(context).getToken())
        assertEquals("secret", TokenManager(context).getSavedPassword())
    }

    @Test
    fun notRememberingDropsSavedPassword() {
        val tm = TokenManager(context)
        tm.saveCredentials("alice", "secret", remember = true)
        // Same user and password, but remember = false removes the password that the previous call
        // kept.
        tm.saveCredentials("alice", "secret", remember = false)
        assertFalse(tm.shouldRememberPassword())
        assertNull(tm.getSavedPassword())
    }
}

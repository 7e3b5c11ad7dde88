package com.raldano.management

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import backend.addUser
import com.raldano.management.data.local.TokenManager
import java.time.Duration
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The backend stand-in, started once per test sandbox; Config.BASE_URL points at it. */
object TestBackend {
    val stub: BackendStub by lazy {
        BackendStub().also { System.setProperty("clothing.baseUrl", it.start(0)) }
    }
}

/** Tests that start the app (ClothingApplication and MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val stub: BackendStub get() = TestBackend.stub
    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Registers a user on the stand-in and stores its token as a login does; returns the user name. */
    protected fun signIn(username: String = "u" + System.nanoTime() % 1_000_000_000, password: String = "secret1"): String {
        TokenManager(context).saveToken(stub.addUser(username, password))
        return username
    }

    private var scenario: ActivityScenario<MainActivity>? = null

    protected fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /** A dialog left open would keep the next test's Compose from getting idle. */
    @After
    fun closeLaunchedActivity() {
        runCatching { scenario?.close() }
    }

    /** Lets the main looper run [seconds] of delayed work (view-model delays, location timeouts). */
    protected fun idle(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        compose.waitForIdle()
    }

    protected fun waitForText(text: String, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun click(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text, substring = true)[0].performClick()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.stub
        }
    }
}

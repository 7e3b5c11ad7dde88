/*
 * Checks that AIServiceConsentDialog records consent in AIConsentManager. The dialog is rendered
 * under Robolectric in a bare ComponentActivity, with a LanguageManager supplied through
 * LocalLanguageManager. showDialog mounts it for the content-moderation consent type. Each test
 * clicks through it with the compose rule, then asks fresh AIConsentManager instances whether the
 * prompt is still due. What a new manager reports shows what was kept beyond the first instance.
 */
package com.raldano.management

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.raldano.management.data.local.AIConsentManager
import com.raldano.management.data.local.AIConsentType
import com.raldano.management.ui.components.AIServiceConsentDialog
import com.raldano.management.util.LanguageManager
import com.raldano.management.util.LocalLanguageManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 同意后本次运行内有效；勾选「不再提示」时之后也不再弹出说明 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentDialogTest {
    /**
     * An empty compose rule, because the activity and its content are built in showDialog rather
     * than by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * onDismiss does nothing here, so onAgree is the only callback a test can observe.
     */
    private fun showDialog(manager: AIConsentManager, onAgree: () -> Unit) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CompositionLocalProvider(LocalLanguageManager provides LanguageManager(context)) {
                AIServiceConsentDialog(
                    consentType = AIConsentType.CONTENT_MODERATION,
                    consentManager = manager,
                    onDismiss = {},
                    onAgree = onAgree
                )
            }
        }
    }

    @Test
    fun agreeingWithDoNotShowAgainIsRemembered() {
        val manager = AIConsentManager(context)
        assertTrue(manager.shouldShowConsent(AIConsentType.CONTENT_MODERATION))
        var agreed = false
        showDialog(manager) { agreed = true }

        // onNode needs exactly one toggleable node, so the test fails if the dialog ever shows
        // more than one checkbox.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("同意并使用").performClick()

        assertTrue(agreed)
        // A new manager is built here so the answer cannot come from the first instance's memory.
        assertFalse(AIConsentManager(context).shouldShowConsent(AIConsentType.CONTENT_MODERATION))
    }

    @Test
    fun agreeingOnceCountsForThisRunAndAsksAgainAfterARestart() {
        val manager = AIConsentManager(context)
        var sawConsent = false
        // The callback records whether the same manager already counts the consent at the moment
        // onAgree runs.
        showDialog(manager) { sawConsent = !manager.shouldShowConsent(AIConsentType.CONTENT_MODERATION) }
        compose.onNodeWithText("同意并使用").performClick()
        assertTrue(sawConsent)
        // A new manager stands for the next start of the app.
        assertTrue(AIConsentManager(context).shouldShowConsent(AIConsentType.CONTENT_MODERATION))
    }
}

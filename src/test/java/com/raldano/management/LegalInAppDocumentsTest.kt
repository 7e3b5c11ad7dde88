/*
 * Loads the bundled privacy policy in Chinese and the terms of service in English through
 * LegalInAppDocuments. It checks that each text contains its title. It then checks that
 * wrapIfSnippet turns the privacy text into a page holding an <html> tag plus the loaded text
 * unchanged.
 */
package com.raldano.management

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.raldano.management.util.LegalInAppDocuments
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 隐私政策与服务条款从 raw 资源读取，片段包成完整 HTML */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalInAppDocumentsTest {
    @Test
    fun readsBundledHtmlPerLanguage() {
        val context: Application = ApplicationProvider.getApplicationContext()
        // The !! makes the test fail at once if either load returns null.
        val privacyZh = LegalInAppDocuments.loadPrivacyHtmlOrNull(context, isChinese = true)!!
        val termsEn = LegalInAppDocuments.loadTermsOfServiceHtmlOrNull(context, isChinese = false)!!
        assertTrue(privacyZh.contains("隐私政策"))
        assertTrue(termsEn.contains("Terms of Service"))
        val page = LegalInAppDocuments.wrapIfSnippet(privacyZh)
        assertTrue(page.contains("<html>") && page.contains(privacyZh))
    }
}

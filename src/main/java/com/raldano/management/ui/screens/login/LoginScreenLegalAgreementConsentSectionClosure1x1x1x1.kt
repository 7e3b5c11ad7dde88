/*
 * Turns a tap offset in the consent text into document callbacks: a character tagged "terms" calls
 * onTermsDocClick, and one tagged "privacy" calls onPrivacyDocClick.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.ui.text.AnnotatedString

/**
 * 登录页协议条款文本中的 [AnnotatedString] 链接点击回调。
 *
 * 按点击位置的注解标签分别打开用户协议或隐私政策。
 */
internal class LoginScreenLegalAgreementConsentSectionClosure1x1x1x1(
    private val line: AnnotatedString,
    private val onTermsDocClick: () -> Unit,
    private val onPrivacyDocClick: () -> Unit
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        // Queries only the one-character range from i to i + 1, so only annotations covering the
        // tapped character match. Both checks always run.
        if (line.getStringAnnotations("terms", i, i + 1).firstOrNull() != null) {
            onTermsDocClick()
        }
        if (line.getStringAnnotations("privacy", i, i + 1).firstOrNull() != null) {
            onPrivacyDocClick()
        }
    }
}

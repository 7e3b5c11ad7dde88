/*
 * Renders the Agree button label in Chinese or English, depending on isChinese.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "同意"按钮标签 — 显示"同意"/"Agree"文本。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x3x4(
    private val isChinese: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // The label does not change with readAcknowledgedState; the gating happens only in the
        // click handler.
        Text(if (isChinese) "同意" else "Agree")
    }
}

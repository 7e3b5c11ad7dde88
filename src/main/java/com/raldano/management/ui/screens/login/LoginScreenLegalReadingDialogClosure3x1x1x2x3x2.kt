/*
 * Renders the Decline button label, picking the Chinese or English word from the isChinese flag
 * passed in at construction.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "拒绝"按钮标签 — 显示"拒绝"/"Decline"文本。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x3x2(
    private val isChinese: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(outlinedButtonScope: RowScope) {
        // Uses the default text color, unlike the Close label, which is tinted primary.
        Text(if (isChinese) "拒绝" else "Decline")
    }
}

/*
 * Renders the Close button label inside a RowScope. It picks the Chinese or English word from
 * isChinese, which is fixed at construction, and tints the text with the theme's primary color.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "关闭"按钮标签 — 以主题主色显示"关闭"/"Close"文本。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x1(
    private val isChinese: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(textButtonScope: RowScope) {
        // The scope argument is unused; the Text simply becomes the button's row content.
        Text(
            if (isChinese) "关闭" else "Close",
            color = MaterialTheme.colorScheme.primary
        )
    }
}

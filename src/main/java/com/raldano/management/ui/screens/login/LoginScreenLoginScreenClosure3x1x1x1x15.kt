/*
 * Chooses the login button's content from the observed LoginUiState: a spinner while loading,
 * otherwise a fixed text label. Reading uiStateHolder.value inside the composable lets Compose
 * redraw the content when isLoading changes.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 登录按钮内容标签 — 根据 [LoginUiState.isLoading] 切换显示 CircularProgressIndicator 或"登录"文本。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x15(
    private val uiStateHolder: State<LoginUiState>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        if (uiStateHolder.value.isLoading) {
            // Sized to 20dp and tinted with the theme's onPrimary color.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            // The label is always Chinese; unlike the dialog labels, this class takes no isChinese
            // flag.
            Text("登录", fontSize = 16.sp)
        }
    }
}

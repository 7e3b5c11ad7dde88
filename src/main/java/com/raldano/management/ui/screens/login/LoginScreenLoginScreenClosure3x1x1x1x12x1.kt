/*
 * Opens the user agreement dialog by setting the shared showTermsDialogState to true. This handler
 * only ever sets it to true.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.runtime.MutableState

/**
 * 用户协议文本按钮点击回调 — 显示用户协议对话框。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x12x1(
    private val showTermsDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTermsDialogState.value = true
    }
}

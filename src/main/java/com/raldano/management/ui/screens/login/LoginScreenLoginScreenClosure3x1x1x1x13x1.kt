/*
 * Opens the privacy policy dialog by setting the shared showPrivacyDialogState to true. This
 * handler never sets it to false.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.runtime.MutableState

/**
 * 隐私政策文本按钮点击回调 — 显示隐私政策对话框。
 */
internal class LoginScreenLoginScreenClosure3x1x1x1x13x1(
    private val showPrivacyDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showPrivacyDialogState.value = true
    }
}

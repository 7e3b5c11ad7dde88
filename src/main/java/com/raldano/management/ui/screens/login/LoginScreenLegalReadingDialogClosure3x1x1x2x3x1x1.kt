/*
 * Handles Decline by reporting the refusal first and then calling onDismiss, so
 * onAgreementDeclined always runs before dismissal.
 */
package com.raldano.management.ui.screens.login

/**
 * "拒绝"按钮点击回调 — 通知协议已拒绝并关闭阅读对话框。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x3x1x1(
    private val onAgreementDeclined: () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAgreementDeclined()
        onDismiss()
    }
}

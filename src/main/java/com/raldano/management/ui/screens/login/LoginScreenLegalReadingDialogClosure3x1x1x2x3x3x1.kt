/*
 * Handles Agree only when readAcknowledgedState is true; in that case it reports acceptance and
 * then dismisses.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.runtime.MutableState

/**
 * "同意"按钮点击回调 — 检查已确认标志，若已确认则通知同意并关闭。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x3x3x1(
    private val onAgreementAccepted: () -> Unit,
    private val onDismiss: () -> Unit,
    private val readAcknowledgedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If the box is unchecked, the tap does nothing: neither onAgreementAccepted nor onDismiss
        // is called.
        if (readAcknowledgedState.value) {
            onAgreementAccepted()
            onDismiss()
        }
    }
}

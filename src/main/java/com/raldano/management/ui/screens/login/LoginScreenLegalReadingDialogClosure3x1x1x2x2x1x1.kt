/*
 * Writes the checkbox's new value straight into the shared readAcknowledgedState, which the Agree
 * click handler reads before accepting.
 */
package com.raldano.management.ui.screens.login

import androidx.compose.runtime.MutableState

/**
 * 协议阅读勾选框状态变更回调 — 更新 [readAcknowledgedState] 中的已确认标志。
 */
internal class LoginScreenLegalReadingDialogClosure3x1x1x2x2x1x1(
    private val readAcknowledgedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        readAcknowledgedState.value = checked
    }
}

/*
 * Does nothing when invoked and serves as a no-op callback.
 */
package com.raldano.management.ui.screens.login

// 隐私政策对话框的空回调
internal object LoginScreenPrivacyPolicyDialogClosure : Function0<Unit> {
    override fun invoke() {
    }
}

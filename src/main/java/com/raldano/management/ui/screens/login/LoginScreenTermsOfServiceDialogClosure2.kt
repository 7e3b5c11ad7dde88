/*
 * A stateless no-op callback: invoking it has no effect at all.
 */
package com.raldano.management.ui.screens.login

// 服务条款对话框的空回调
internal object LoginScreenTermsOfServiceDialogClosure2 : Function0<Unit> {
    override fun invoke() {
    }
}
